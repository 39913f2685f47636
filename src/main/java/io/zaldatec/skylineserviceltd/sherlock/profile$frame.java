/*
 * Routes calls made through ModuleMethod objects to the methods of one owning profile instance,
 * choosing the target by the method's selector number. Each supported arity (0, 1, 2 and 4
 * arguments) has a match method and an apply method. The match method checks argument types and,
 * on success, records the target and arguments in a CallContext. The apply method then casts the
 * arguments and invokes the target. Selectors an arity does not recognise go to the ModuleBody
 * default for that arity. Throwables raised inside apply1, apply2 and apply4 leave through
 * rethrow$ without being declared.
 */
package io.zaldatec.skylineserviceltd.sherlock;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * A selector is usable at a given arity only when both the match and apply methods of that arity
 * list it. For example, selector 4 appears in the one- and two-argument pairs, so
 * lookup-in-form-environment can be called with or without a second value, while selector 40
 * appears only in the one-argument pair.
 */
public class profile$frame extends ModuleBody {
  /**
   * Receives every instance-method call below. apply1, apply2, apply4 and the non-static cases of
   * apply0 dereference it, so it must be assigned before any of those run.
   */
  profile $main;

  /**
   * One-argument entry point. match1 is expected to have accepted the same selector first, but the
   * casts below still guard each typed parameter on their own.
   */
  public Object apply1(ModuleMethod proc, Object value1) {
    try {
      profile profile = this.$main;
      // The local variable shadows the class name profile, so every call in this switch goes
      // through the $main instance.
      switch (proc.selector) {
        case 1:
          return profile.getSimpleName(value1);
        case 2:
          profile.androidLogForm(value1);
          return Values.empty;
        // A failed cast becomes a WrongType that names the procedure and argument position 1, so
        // the error points at the bad argument rather than at a ClassCastException.
        case 4: {
          Symbol symbol;
          try {
            symbol = (Symbol) value1;
          } catch (ClassCastException e) {
            throw new WrongType(e, "lookup-in-form-environment", 1, value1);
          }
          return profile.lookupInFormEnvironment(symbol);
        }
        case 6: {
          Symbol symbol;
          try {
            symbol = (Symbol) value1;
          } catch (ClassCastException e) {
            throw new WrongType(e, "is-bound-in-form-environment", 1, value1);
          }
          // The primitive result is boxed to the shared Boolean.TRUE or Boolean.FALSE so callers
          // can compare it by reference.
          return profile.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
        }
        case 11:
          profile.addToFormDoAfterCreation(value1);
          return Values.empty;
        // Calls made only for their effect return Values.empty instead of null, so the caller
        // always gets a non-null result.
        case 12:
          profile.sendError(value1);
          return Values.empty;
        // value1 is passed without a cast here. Through the match/apply path, match1 has already
        // rejected anything that is not a Throwable.
        case 13:
          profile.processException(value1);
          return Values.empty;
        case 40:
          return profile.Image_Picker1$AfterPicking(value1);
        default:
          return super.apply1(proc, value1);
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Returns 0 to accept the call after storing the argument, the target and pc = 1. A negative
   * return rejects the call and stores nothing.
   */
  public int match1(ModuleMethod moduleMethod, Object value1, CallContext callContext) {
    switch (moduleMethod.selector) {
      case 1:
        callContext.value1 = value1;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      case 2:
        callContext.value1 = value1;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      case 4:
        // For the symbol-taking selectors (4, 6), a non-Symbol argument is refused here, before
        // apply1 is ever reached. The same code is returned for any first-argument mismatch.
        if (!(value1 instanceof Symbol)) {
          return -786431;
        }
        break;
      case 6:
        if (!(value1 instanceof Symbol)) {
          return -786431;
        }
        break;
      case 11:
        callContext.value1 = value1;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      case 12:
        callContext.value1 = value1;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      case 13:
        if (!(value1 instanceof Throwable)) {
          return -786431;
        }
        break;
      case 40:
        callContext.value1 = value1;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      default:
        return super.match1(moduleMethod, value1, callContext);
    }
    // Shared tail for cases 4, 6 and 13, which break out of the switch only after their type check
    // passes. The other accepted cases store the same fields themselves and return early.
    callContext.value1 = value1;
    callContext.proc = moduleMethod;
    callContext.pc = 1;
    return 0;
  }

  /**
   * Two-argument entry point. Only value1 is ever cast; every value2 is handed on as a plain
   * Object.
   */
  public Object apply2(ModuleMethod proc, Object value1, Object value2) {
    try {
      profile profile = this.$main;
      switch (proc.selector) {
        // Selectors 3, 4 and 7 all require a Symbol first argument. The WrongType label changes
        // per selector so the message names the right procedure.
        case 3: {
          Symbol symbol;
          try {
            symbol = (Symbol) value1;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-form-environment", 1, value1);
          }
          profile.addToFormEnvironment(symbol, value2);
          return Values.empty;
        }
        case 4: {
          Symbol symbol;
          try {
            symbol = (Symbol) value1;
          } catch (ClassCastException e) {
            throw new WrongType(e, "lookup-in-form-environment", 1, value1);
          }
          return profile.lookupInFormEnvironment(symbol, value2);
        }
        case 7: {
          Symbol symbol;
          try {
            symbol = (Symbol) value1;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-global-var-environment", 1, value1);
          }
          profile.addToGlobalVarEnvironment(symbol, value2);
          return Values.empty;
        }
        case 8:
          profile.addToEvents(value1, value2);
          return Values.empty;
        case 10:
          profile.addToGlobalVars(value1, value2);
          return Values.empty;
        case 16:
          return profile.lookupHandler(value1, value2);
        case 122:
          return profile.Firebase_Database1$GotValue(value1, value2);
        default:
          // Selectors not listed here, including 1-argument-only ones such as 6, fall to the
          // ModuleBody default for two arguments.
          return super.apply2(proc, value1, value2);
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Same protocol as match1 with pc = 2. Cases 3, 4 and 7 check that value1 is a Symbol and then
   * share the tail at the end; the rest accept any pair.
   */
  public int match2(ModuleMethod moduleMethod, Object value1, Object value2, CallContext callContext) {
    switch (moduleMethod.selector) {
      case 3:
        if (!(value1 instanceof Symbol)) {
          return -786431;
        }
        break;
      case 4:
        if (!(value1 instanceof Symbol)) {
          return -786431;
        }
        break;
      case 7:
        if (!(value1 instanceof Symbol)) {
          return -786431;
        }
        break;
      case 8:
        callContext.value1 = value1;
        callContext.value2 = value2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      case 10:
        callContext.value1 = value1;
        callContext.value2 = value2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      case 16:
        callContext.value1 = value1;
        callContext.value2 = value2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      case 122:
        callContext.value1 = value1;
        callContext.value2 = value2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      default:
        return super.match2(moduleMethod, value1, value2, callContext);
    }
    callContext.value1 = value1;
    callContext.value2 = value2;
    callContext.proc = moduleMethod;
    callContext.pc = 2;
    return 0;
  }

  /**
   * Four-argument entry point. Case 9 forwards all four values unchecked, while cases 14 and 15
   * cast into typed parameters.
   */
  public Object apply4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4) {
    try {
      profile profile = this.$main;
      switch (proc.selector) {
        case 9:
          profile.addToComponents(value1, value2, value3, value4);
          return Values.empty;
        // The arguments are cast in order 1 to 4, so the first bad one decides the reported
        // position. For example, a non-String value2 reports position 2 even if value4 is also
        // wrong.
        case 14: {
          Component component;
          try {
            component = (Component) value1;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 1, value1);
          }
          String componentName;
          try {
            componentName = (String) value2;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 2, value2);
          }
          String eventName;
          try {
            eventName = (String) value3;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 3, value3);
          }
          Object[] args;
          try {
            args = (Object[]) value4;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 4, value4);
          }
          return profile.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
        }
        // value3 is not cast here; it is turned into a boolean inline at the call below.
        case 15: {
          Component component;
          try {
            component = (Component) value1;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchGenericEvent", 1, value1);
          }
          String eventName;
          try {
            eventName = (String) value2;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchGenericEvent", 2, value2);
          }
          Object[] args;
          try {
            args = (Object[]) value4;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchGenericEvent", 4, value4);
          }
          // The comparison is by reference with Boolean.FALSE. Only that object yields false; any
          // other value, including null or a string, yields true.
          profile.dispatchGenericEvent(component, eventName, value3 != Boolean.FALSE, args);
          return Values.empty;
        }
        default:
          return super.apply4(proc, value1, value2, value3, value4);
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Unlike match1 and match2, there is no shared tail; every accepting case stores all four values
   * and sets pc = 4 itself.
   */
  public int match4(ModuleMethod moduleMethod, Object value1, Object value2, Object value3, Object value4, CallContext callContext) {
    switch (moduleMethod.selector) {
      case 9:
        callContext.value1 = value1;
        callContext.value2 = value2;
        callContext.value3 = value3;
        callContext.value4 = value4;
        callContext.proc = moduleMethod;
        callContext.pc = 4;
        return 0;
      // Each argument is stored right after its check passes. A rejection at position 3 therefore
      // leaves value1 and value2 already written into callContext, but the negative return tells
      // the caller not to proceed.
      case 14:
        if (!(value1 instanceof Component)) {
          return -786431;
        }
        callContext.value1 = value1;
        if (!(value2 instanceof String)) {
          // The rejection codes step up by one per argument position: -786431 for the first,
          // -786430 for the second, -786429 for the third and -786428 for the fourth.
          return -786430;
        }
        callContext.value2 = value2;
        if (!(value3 instanceof String)) {
          return -786429;
        }
        callContext.value3 = value3;
        if (!(value4 instanceof Object[])) {
          return -786428;
        }
        callContext.value4 = value4;
        callContext.proc = moduleMethod;
        callContext.pc = 4;
        return 0;
      case 15:
        if (!(value1 instanceof Component)) {
          return -786431;
        }
        callContext.value1 = value1;
        if (!(value2 instanceof String)) {
          return -786430;
        }
        callContext.value2 = value2;
        // value3 is stored without a type check, matching apply4, which accepts any object there.
        callContext.value3 = value3;
        if (!(value4 instanceof Object[])) {
          return -786428;
        }
        callContext.value4 = value4;
        callContext.proc = moduleMethod;
        callContext.pc = 4;
        return 0;
      default:
        return super.match4(moduleMethod, value1, value2, value3, value4, callContext);
    }
  }

  /**
   * Zero-argument entry point. It has no catch block and declares throws Throwable, so exceptions
   * from these targets propagate as they are rather than through rethrow$.
   */
  public Object apply0(ModuleMethod proc) throws Throwable {
    Object result;
    switch (proc.selector) {
      case 17:
        // Calls written as profile.lambdaN() name the class, since no local variable shadows it in
        // this method, so they run without touching $main. The calls through this.$main are the
        // instance methods.
        result = profile.lambda2();
        break;
      case 18:
        // $define returns nothing, so Values.empty stands in as the result, as in the other
        // effect-only cases.
        this.$main.$define();
        result = Values.empty;
        break;
      case 19:
        result = profile.lambda3();
        break;
      case 20:
        result = this.$main.profile$Initialize();
        break;
      case 21:
        result = this.$main.profile$TitlebarBackButtonClicked();
        break;
      case 22:
        result = this.$main.profile$BackPressed();
        break;
      case 23:
        result = profile.lambda4();
        break;
      case 24:
        result = profile.lambda5();
        break;
      case 25:
        result = profile.lambda6();
        break;
      case 26:
        result = profile.lambda7();
        break;
      case 27:
        result = profile.lambda8();
        break;
      case 28:
        result = profile.lambda9();
        break;
      case 29:
        result = profile.lambda10();
        break;
      case 30:
        result = profile.lambda11();
        break;
      case 31:
        result = profile.lambda12();
        break;
      case 32:
        result = profile.lambda13();
        break;
      case 33:
        result = profile.lambda14();
        break;
      case 34:
        result = profile.lambda15();
        break;
      case 35:
        result = profile.lambda16();
        break;
      case 36:
        result = profile.lambda17();
        break;
      case 37:
        result = this.$main.profile_pic$Click();
        break;
      case 38:
        result = profile.lambda18();
        break;
      case 39:
        result = profile.lambda19();
        break;
      // There is no case 40 at this arity because selector 40 takes one argument and is served by
      // apply1 and match1.
      case 41:
        result = profile.lambda20();
        break;
      case 42:
        result = profile.lambda21();
        break;
      case 43:
        result = profile.lambda22();
        break;
      case 44:
        result = profile.lambda23();
        break;
      case 45:
        result = profile.lambda24();
        break;
      case 46:
        result = profile.lambda25();
        break;
      case 47:
        result = this.$main.change_profile_pic_lbl$Click();
        break;
      case 48:
        result = profile.lambda26();
        break;
      case 49:
        result = profile.lambda27();
        break;
      case 50:
        result = profile.lambda28();
        break;
      case 51:
        result = profile.lambda29();
        break;
      case 52:
        result = profile.lambda30();
        break;
      case 53:
        result = profile.lambda31();
        break;
      case 54:
        result = profile.lambda32();
        break;
      case 55:
        result = profile.lambda33();
        break;
      case 56:
        result = profile.lambda34();
        break;
      case 57:
        result = profile.lambda35();
        break;
      case 58:
        result = profile.lambda36();
        break;
      case 59:
        result = profile.lambda37();
        break;
      case 60:
        result = profile.lambda38();
        break;
      case 61:
        result = profile.lambda39();
        break;
      case 62:
        result = profile.lambda40();
        break;
      case 63:
        result = profile.lambda41();
        break;
      case 64:
        result = profile.lambda42();
        break;
      case 65:
        result = profile.lambda43();
        break;
      case 66:
        result = profile.lambda44();
        break;
      case 67:
        result = profile.lambda45();
        break;
      case 68:
        result = profile.lambda46();
        break;
      case 69:
        result = profile.lambda47();
        break;
      case 70:
        result = profile.lambda48();
        break;
      case 71:
        result = profile.lambda49();
        break;
      case 72:
        result = profile.lambda50();
        break;
      case 73:
        result = profile.lambda51();
        break;
      case 74:
        result = profile.lambda52();
        break;
      case 75:
        result = profile.lambda53();
        break;
      case 76:
        result = profile.lambda54();
        break;
      case 77:
        result = profile.lambda55();
        break;
      case 78:
        result = profile.lambda56();
        break;
      case 79:
        result = profile.lambda57();
        break;
      case 80:
        result = profile.lambda58();
        break;
      case 81:
        result = profile.lambda59();
        break;
      case 82:
        result = profile.lambda60();
        break;
      case 83:
        result = profile.lambda61();
        break;
      case 84:
        result = profile.lambda62();
        break;
      case 85:
        result = profile.lambda63();
        break;
      case 86:
        result = profile.lambda64();
        break;
      case 87:
        result = profile.lambda65();
        break;
      case 88:
        result = profile.lambda66();
        break;
      case 89:
        result = profile.lambda67();
        break;
      case 90:
        result = profile.lambda68();
        break;
      case 91:
        result = profile.lambda69();
        break;
      case 92:
        result = profile.lambda70();
        break;
      case 93:
        result = profile.lambda71();
        break;
      case 94:
        result = profile.lambda72();
        break;
      case 95:
        result = profile.lambda73();
        break;
      case 96:
        result = profile.lambda74();
        break;
      case 97:
        result = profile.lambda75();
        break;
      case 98:
        result = profile.lambda76();
        break;
      case 99:
        result = profile.lambda77();
        break;
      case 100:
        result = profile.lambda78();
        break;
      case 101:
        result = profile.lambda79();
        break;
      case 102:
        result = profile.lambda80();
        break;
      case 103:
        result = profile.lambda81();
        break;
      case 104:
        result = profile.lambda82();
        break;
      case 105:
        result = profile.lambda83();
        break;
      case 106:
        result = profile.lambda84();
        break;
      case 107:
        result = profile.lambda85();
        break;
      case 108:
        result = profile.lambda86();
        break;
      case 109:
        result = profile.lambda87();
        break;
      case 110:
        result = profile.lambda88();
        break;
      case 111:
        result = profile.lambda89();
        break;
      case 112:
        result = profile.lambda90();
        break;
      case 113:
        result = profile.lambda91();
        break;
      case 114:
        result = profile.lambda92();
        break;
      case 115:
        result = profile.lambda93();
        break;
      case 116:
        result = profile.lambda94();
        break;
      case 117:
        result = profile.lambda95();
        break;
      case 118:
        result = profile.lambda96();
        break;
      case 119:
        result = profile.lambda97();
        break;
      case 120:
        result = profile.lambda98();
        break;
      case 121:
        result = profile.lambda99();
        break;
      // Returns directly rather than through result, so an unknown selector never reaches the
      // shared return below.
      default:
        return super.apply0(proc);
    }
    return result;
  }

  /**
   * Accepts exactly the selectors that apply0 handles, 17 through 121 except 40. Any change to
   * either list must be mirrored in the other, or calls are rejected or fall through to the
   * default.
   */
  public int match0(ModuleMethod moduleMethod, CallContext callContext) {
    switch (moduleMethod.selector) {
      case 17:
      case 18:
      case 19:
      case 20:
      case 21:
      case 22:
      case 23:
      case 24:
      case 25:
      case 26:
      case 27:
      case 28:
      case 29:
      case 30:
      case 31:
      case 32:
      case 33:
      case 34:
      case 35:
      case 36:
      case 37:
      case 38:
      case 39:
      case 41:
      case 42:
      case 43:
      case 44:
      case 45:
      case 46:
      case 47:
      case 48:
      case 49:
      case 50:
      case 51:
      case 52:
      case 53:
      case 54:
      case 55:
      case 56:
      case 57:
      case 58:
      case 59:
      case 60:
      case 61:
      case 62:
      case 63:
      case 64:
      case 65:
      case 66:
      case 67:
      case 68:
      case 69:
      case 70:
      case 71:
      case 72:
      case 73:
      case 74:
      case 75:
      case 76:
      case 77:
      case 78:
      case 79:
      case 80:
      case 81:
      case 82:
      case 83:
      case 84:
      case 85:
      case 86:
      case 87:
      case 88:
      case 89:
      case 90:
      case 91:
      case 92:
      case 93:
      case 94:
      case 95:
      case 96:
      case 97:
      case 98:
      case 99:
      case 100:
      case 101:
      case 102:
      case 103:
      case 104:
      case 105:
      case 106:
      case 107:
      case 108:
      case 109:
      case 110:
      case 111:
      case 112:
      case 113:
      case 114:
      case 115:
      case 116:
      case 117:
      case 118:
      case 119:
      case 120:
      case 121:
        // With no arguments, only the target and pc = 0 are recorded.
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      default:
        return super.match0(moduleMethod, callContext);
    }
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast to T is erased and so never fails at run time. The method never returns normally;
    // its RuntimeException return type only lets callers write throw rethrow$(...) so Java treats
    // that branch as ending.
    throw (T) thrown;
  }
}
