// Stand-in for Kawa's gnu.expr.ModuleMethod: a procedure of a module, called through the module's
// matchN and applyN by its selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

public class ModuleMethod {
  public final int selector;
  private final ModuleBody module;
  private final String name;

  public ModuleMethod(ModuleBody module, int selector, String name) {
    this.module = module;
    this.selector = selector;
    this.name = name;
  }

  /** Matches the call for its count of arguments, then applies the procedure that matched. */
  public Object applyN(Object... args) {
    CallContext ctx = new CallContext();
    int code;
    switch (args.length) {
      case 0:
        code = module.match0(this, ctx);
        break;
      case 1:
        code = module.match1(this, args[0], ctx);
        break;
      case 2:
        code = module.match2(this, args[0], args[1], ctx);
        break;
      case 4:
        code = module.match4(this, args[0], args[1], args[2], args[3], ctx);
        break;
      default:
        code = ModuleBody.NO_MATCH;
    }
    // -786432 + k rejects argument k for its type.
    int position = code + 786432;
    if (position >= 1 && position <= 4) {
      throw new WrongType(null, name, position, args[position - 1]);
    }
    if (code != 0) {
      throw noProcedureFor(args.length);
    }
    switch (ctx.pc) {
      case 0:
        try {
          return module.apply0(ctx.proc);
        } catch (Throwable thrown) {
          throw ModuleMethod.<RuntimeException>rethrow(thrown);
        }
      case 1:
        return module.apply1(ctx.proc, ctx.value1);
      case 2:
        return module.apply2(ctx.proc, ctx.value1, ctx.value2);
      default:
        return module.apply4(ctx.proc, ctx.value1, ctx.value2, ctx.value3, ctx.value4);
    }
  }

  IllegalArgumentException noProcedureFor(int count) {
    return new IllegalArgumentException(name + " takes no such count of arguments: " + count);
  }

  // Rethrows apply0's throwable unchanged, checked or not.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
