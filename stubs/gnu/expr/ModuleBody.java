// Stand-in for Kawa's gnu.expr.ModuleBody: the base of a module's frame. Its defaults answer that
// the module has no procedure of that selector and arity.
package gnu.expr;

import gnu.mapping.CallContext;

public abstract class ModuleBody {
  // A match code that rejects a call for its count of arguments.
  static final int NO_MATCH = -1;

  public int match0(ModuleMethod proc, CallContext ctx) {
    return NO_MATCH;
  }

  public int match1(ModuleMethod proc, Object value1, CallContext ctx) {
    return NO_MATCH;
  }

  public int match2(ModuleMethod proc, Object value1, Object value2, CallContext ctx) {
    return NO_MATCH;
  }

  public int match4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4, CallContext ctx) {
    return NO_MATCH;
  }

  public Object apply0(ModuleMethod proc) throws Throwable {
    throw proc.noProcedureFor(0);
  }

  public Object apply1(ModuleMethod proc, Object value1) {
    throw proc.noProcedureFor(1);
  }

  public Object apply2(ModuleMethod proc, Object value1, Object value2) {
    throw proc.noProcedureFor(2);
  }

  public Object apply4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4) {
    throw proc.noProcedureFor(4);
  }
}
