/*
 * Runs one App Inventor screen: a picture button and a label that both open an image picker, and a
 * FirebaseDB that keeps the picked path under the tag profile_pic. $define, which onCreate calls,
 * binds handlers and components in formEnvironment, builds the components by reflection, runs
 * their property thunks and then the form's, and registers the events with EventDispatcher last.
 * Events come back through dispatchEvent, which finds the handler under componentName$eventName
 * and applies it as a ModuleMethod of the one static frame. AfterPicking stores the path, and
 * Initialize asks for it again on the next opening, answered by GotValue.
 */
package io.zaldatec.skylineserviceltd.sherlock;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.FirebaseDB;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.ImagePicker;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The screen profile: its environments, its registrations, which $define takes into effect, the
 * dispatch of its events to their handlers, and the designer's thunks. Its procedures run through
 * the frame, by selector.
 */
public class profile extends Form {
  /**
   * Every static ModuleMethod below, and every one $define makes, is bound to this single frame,
   * which all profile instances share.
   */
  public static final profile$frame frame = new profile$frame();
  // *this-form*: the screen being defined, which the static thunks set up.
  static profile $Stthis$Mnform$St;

  /**
   * applyN hands the selector to the frame, so the number, not the Java field name, decides which
   * procedure runs; the string is the name that errors report, as in add-to-form-environment:
   * argument 1.
   */
  public static final ModuleMethod getSimpleName = new ModuleMethod(frame, 1, "getSimpleName");
  public static final ModuleMethod android$Mnlog$Mnform = new ModuleMethod(frame, 2, "android-log-form");
  public static final ModuleMethod add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 3, "add-to-form-environment");
  public static final ModuleMethod lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 4, "lookup-in-form-environment");
  public static final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 6, "is-bound-in-form-environment");
  public static final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 7, "add-to-global-var-environment");
  public static final ModuleMethod add$Mnto$Mnevents = new ModuleMethod(frame, 8, "add-to-events");
  public static final ModuleMethod add$Mnto$Mncomponents = new ModuleMethod(frame, 9, "add-to-components");
  public static final ModuleMethod add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 10, "add-to-global-vars");
  public static final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 11, "add-to-form-do-after-creation");
  public static final ModuleMethod send$Mnerror = new ModuleMethod(frame, 12, "send-error");
  public static final ModuleMethod process$Mnexception = new ModuleMethod(frame, 13, "process-exception");
  public static final ModuleMethod dispatchEvent = new ModuleMethod(frame, 14, "dispatchEvent");
  public static final ModuleMethod dispatchGenericEvent = new ModuleMethod(frame, 15, "dispatchGenericEvent");
  public static final ModuleMethod lookup$Mnhandler = new ModuleMethod(frame, 16, "lookup-handler");

  /**
   * These fields must stay public and be named exactly as their symbols in $define, which fills
   * them through getClass().getField(name); until $define runs they are null.
   */
  public Button profile_pic;
  public ImagePicker Image_Picker1;
  public Button change_profile_pic_lbl;
  public FirebaseDB Firebase_Database1;

  /**
   * Symbol.valueOf gives one object per name, so a Symbol made afresh for a name finds whatever
   * was stored under that name.
   */
  private final Map<Symbol, Object> formEnvironment = new HashMap<>();
  private final Map<Symbol, Object> globalVarEnvironment = new HashMap<>();
  // Registrations, taken into effect by $define.
  private final List<Object[]> events = new ArrayList<>();
  /**
   * Each entry is {container symbol, component Class, name symbol, property thunk}, in the order
   * $define adds them, which is also the order of construction.
   */
  private final List<Object[]> components = new ArrayList<>();
  /**
   * {variable symbol, value thunk} pairs; $define stores each thunk's result in
   * globalVarEnvironment.
   */
  private final List<Object[]> globalVars = new ArrayList<>();
  /**
   * These thunks run after every component exists and has its properties, and before any event is
   * registered.
   */
  private final List<Object> formDoAfterCreation = new ArrayList<>();

  public profile() {
    // The frame is static, so constructing a second profile replaces this value for every screen.
    frame.$main = this;
  }

  public void addToFormEnvironment(Symbol name, Object object) {
    formEnvironment.put(name, object);
  }

  // An unbound name gives #f.
  public Object lookupInFormEnvironment(Symbol name) {
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  /**
   * containsKey comes before get, so a name bound to null gives null rather than defaultValue; an
   * unbound greeting looked up with the default none gives none.
   */
  public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
    return formEnvironment.containsKey(name) ? formEnvironment.get(name) : defaultValue;
  }

  public boolean isBoundInFormEnvironment(Symbol name) {
    return formEnvironment.containsKey(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object object) {
    globalVarEnvironment.put(name, object);
  }

  /**
   * The pair is only queued here; EventDispatcher learns of it at the end of $define.
   */
  public void addToEvents(Object componentName, Object eventName) {
    events.add(new Object[] {componentName, eventName});
  }

  /**
   * Queued until $define builds the component; the thunk runs only after every component has been
   * built.
   */
  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
    components.add(new Object[] {containerName, componentType, componentName, initThunk});
  }

  public void addToGlobalVars(Object varName, Object valueThunk) {
    globalVars.add(new Object[] {varName, valueThunk});
  }

  public void addToFormDoAfterCreation(Object thunk) {
    formDoAfterCreation.add(thunk);
  }

  /**
   * Runs once per screen, before any event: onCreate calls it and only then dispatches Initialize.
   * The steps go bindings, construction, property thunks, global values, form thunks, event
   * registration, and each relies on the steps before it.
   */
  public void $define() {
    // Set first, because the thunks run later in this method read the static rather than this;
    // with two screens it names whichever ran $define last.
    $Stthis$Mnform$St = this;
    // Binding the screen under its own name makes it the container the components look up, and
    // lets dispatchEvent match the screen's own events, such as Initialize, by identity.
    Symbol self = Symbol.valueOf("profile");
    addToFormEnvironment(self, this);
    // The selectors must match the frame's; 37, for example, becomes the procedure named
    // profile_pic$Click, which is found when profile_pic's button dispatches Click.
    defineEventHandler("profile", "Initialize", 20);
    defineEventHandler("profile", "TitlebarBackButtonClicked", 21);
    defineEventHandler("profile", "BackPressed", 22);
    defineEventHandler("profile_pic", "Click", 37);
    defineEventHandler("Image_Picker1", "AfterPicking", 40);
    defineEventHandler("change_profile_pic_lbl", "Click", 47);
    defineEventHandler("Firebase_Database1", "GotValue", 122);
    // Each thunk carries the lambda name shown; going by the static methods below, lambda25 sets
    // the label's text, and the other three leave their components at their defaults.
    addToComponents(self, Button.class, Symbol.valueOf("profile_pic"), new ModuleMethod(frame, 36, "lambda17"));
    addToComponents(self, ImagePicker.class, Symbol.valueOf("Image_Picker1"), new ModuleMethod(frame, 39, "lambda19"));
    addToComponents(self, Button.class, Symbol.valueOf("change_profile_pic_lbl"), new ModuleMethod(frame, 46, "lambda25"));
    addToComponents(self, FirebaseDB.class, Symbol.valueOf("Firebase_Database1"), new ModuleMethod(frame, 121, "lambda99"));
    // lambda3 sets the title through lambda2, after all the components exist.
    addToFormDoAfterCreation(new ModuleMethod(frame, 19, "lambda3"));
    try {
      // Each component's constructor takes its container.
      for (Object[] component : components) {
        // All four have the container profile, which was bound to this above; a container that was
        // never bound would come back as #f.
        Object container = lookupInFormEnvironment((Symbol) component[0]);
        // A component class needs a public constructor that takes a Form; without one this throws
        // NoSuchMethodException, which is wrapped below.
        Object instance = ((Class<?>) component[1]).getConstructor(Form.class).newInstance(container);
        addToFormEnvironment((Symbol) component[2], instance);
        // Fills the public field of the same name; a renamed field throws NoSuchFieldException.
        getClass().getField(component[2].toString()).set(this, instance);
      }
    } catch (ReflectiveOperationException e) {
      // A screen that can't build a component fails to open, so it never runs with null fields.
      throw new IllegalStateException(e);
    }
    // Property thunks run in a second pass, so any thunk may refer to any component, even one
    // declared after its own.
    for (Object[] component : components) {
      ((ModuleMethod) component[3]).applyN();
    }
    for (Object[] var : globalVars) {
      // Each value is computed once, at definition, by applying its thunk with no arguments.
      addToGlobalVarEnvironment((Symbol) var[0], ((ModuleMethod) var[1]).applyN());
    }
    // Form thunks run after the component properties; here the only one sets the title to profile.
    for (Object thunk : formDoAfterCreation) {
      ((ModuleMethod) thunk).applyN();
    }
    // Registered last, so no event reaches the screen before its components and properties exist;
    // the Initialize from onCreate comes after this.
    for (Object[] event : events) {
      EventDispatcher.registerEventForDelegation(this, event[0].toString(), event[1].toString());
    }
  }

  // Binds the handler of the given selector under componentName$eventName and registers the event.
  private void defineEventHandler(String componentName, String eventName, int selector) {
    // Firebase_Database1 and GotValue, for example, give Firebase_Database1$GotValue. The same
    // string is both the lookup key and the ModuleMethod's name, and that name appears in the
    // error when a handler gets the wrong count of arguments.
    String name = componentName + "$" + eventName;
    addToFormEnvironment(Symbol.valueOf(name), new ModuleMethod(frame, selector, name));
    addToEvents(componentName, eventName);
  }

  /**
   * Returns true once a handler is found, even if it throws, so the dispatcher counts the event as
   * handled.
   */
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    // Another screen's component, or one not bound under that name, is not this screen's to handle.
    if (lookupInFormEnvironment(Symbol.valueOf(componentName)) != component) {
      return false;
    }
    Object handler = lookupHandler(componentName, eventName);
    // #f means no handler is bound for this event, so the event is passed on.
    if (handler == Boolean.FALSE) {
      return false;
    }
    // args is spread as the handler's arguments: GotValue's two go to tag and value. A wrong count
    // throws from applyN and is reported like any other failure.
    try {
      ((ModuleMethod) handler).applyN(args);
    } catch (Throwable e) {
      // The error is logged and alerted, and the screen stays registered for later events.
      processException(e);
    }
    return true;
  }

  /**
   * Looks up the any$ handler for the component's class and passes it the component and
   * notAlreadyHandled ahead of the event's own arguments. A Click on profile_pic looks up
   * any$Button$Click; Image_Picker1 looks up any$ImagePicker$AfterPicking, not any$Button, because
   * only the simple class name is used.
   */
  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
    Object handler = lookupInFormEnvironment(Symbol.valueOf("any$" + getSimpleName(component) + "$" + eventName));
    // Unlike dispatchEvent, this method does not catch a throwable from the handler, so it reaches
    // the caller.
    if (handler != Boolean.FALSE) {
      Object[] all = new Object[args.length + 2];
      all[0] = component;
      all[1] = notAlreadyHandled;
      System.arraycopy(args, 0, all, 2, args.length);
      ((ModuleMethod) handler).applyN(all);
    }
  }

  // The handler bound under componentName$eventName, else #f.
  public Object lookupHandler(Object componentName, Object eventName) {
    return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
  }

  /**
   * Uses the simple class name only, so classes of the same name in different packages share one
   * any$ handler.
   */
  public String getSimpleName(Object object) {
    return object.getClass().getSimpleName();
  }

  // There is no Android log: the message goes to standard error.
  public void androidLogForm(Object message) {
    System.err.println(message);
  }

  public void sendError(Object error) {
    alert(String.valueOf(error));
  }

  /**
   * Expects a Throwable: the whole throwable goes to the log and only its message to the user, so
   * a throwable with no message is alerted as the text null.
   */
  public void processException(Object ex) {
    androidLogForm(ex);
    sendError(((Throwable) ex).getMessage());
  }

  /**
   * Asks for the stored picture with an empty default; the answer comes back as the GotValue event
   * below, which treats that empty default as nothing stored.
   */
  public Object profile$Initialize() {
    Firebase_Database1.GetValue("profile_pic", "");
    return Values.empty;
  }

  public Object profile$TitlebarBackButtonClicked() {
    finish();
    return Values.empty;
  }

  /**
   * Once BackPressed has a handler, the back key no longer closes the screen by itself, so this
   * handler closes it.
   */
  public Object profile$BackPressed() {
    finish();
    return Values.empty;
  }

  /**
   * Only opens the picker; the chosen path arrives later as Image_Picker1$AfterPicking.
   */
  public Object profile_pic$Click() {
    Image_Picker1.Open();
    return Values.empty;
  }

  /**
   * Shows the selection at once and stores it under profile_pic, the tag Initialize reads, so the
   * next opening shows it too; picking beach.png both sets the image and stores beach.png.
   */
  public Object Image_Picker1$AfterPicking(Object selection) {
    profile_pic.Image(selection.toString());
    Firebase_Database1.StoreValue("profile_pic", selection);
    return Values.empty;
  }

  /**
   * Does the same as profile_pic$Click, so either tap ends in the same AfterPicking.
   */
  public Object change_profile_pic_lbl$Click() {
    Image_Picker1.Open();
    return Values.empty;
  }

  // An empty value means no picture is stored: the picture stays as it is.
  public Object Firebase_Database1$GotValue(Object tag, Object value) {
    // Other tags are ignored, and the value is shown in its string form, so a path stored by an
    // earlier pick reappears unchanged.
    if ("profile_pic".equals(tag) && !value.toString().isEmpty()) {
      profile_pic.Image(value.toString());
    }
    return Values.empty;
  }

  // The designer's thunks, a pair for the form and for each component in designer order: the
  // compiled form of the screen takes the even one, the REPL form the odd one, which calls it.
  static Object lambda2() {
    // Reads the screen from the static, so it works only after $define has set $Stthis$Mnform$St.
    $Stthis$Mnform$St.Title("profile");
    return Values.empty;
  }

  static Object lambda3() {
    return lambda2();
  }

  static Object lambda24() {
    // Needs the label to exist already, which holds because property thunks run only after every
    // component has been constructed.
    $Stthis$Mnform$St.change_profile_pic_lbl.Text("Change profile picture");
    return Values.empty;
  }

  static Object lambda25() {
    return lambda24();
  }

  // No designer property of the other components can be worked out: blank placeholders.
  static Object lambda4() { return Values.empty; }
  static Object lambda5() { return lambda4(); }
  static Object lambda6() { return Values.empty; }
  static Object lambda7() { return lambda6(); }
  static Object lambda8() { return Values.empty; }
  static Object lambda9() { return lambda8(); }
  static Object lambda10() { return Values.empty; }
  static Object lambda11() { return lambda10(); }
  static Object lambda12() { return Values.empty; }
  static Object lambda13() { return lambda12(); }
  static Object lambda14() { return Values.empty; }
  static Object lambda15() { return lambda14(); }
  static Object lambda16() { return Values.empty; }
  /**
   * The thunk $define gives profile_pic: through lambda16 it returns without setting anything, so
   * the button keeps its blank text and image.
   */
  static Object lambda17() { return lambda16(); }
  static Object lambda18() { return Values.empty; }
  /**
   * The thunk $define gives Image_Picker1; it likewise sets nothing.
   */
  static Object lambda19() { return lambda18(); }
  static Object lambda20() { return Values.empty; }
  static Object lambda21() { return lambda20(); }
  static Object lambda22() { return Values.empty; }
  static Object lambda23() { return lambda22(); }
  static Object lambda26() { return Values.empty; }
  static Object lambda27() { return lambda26(); }
  static Object lambda28() { return Values.empty; }
  static Object lambda29() { return lambda28(); }
  static Object lambda30() { return Values.empty; }
  static Object lambda31() { return lambda30(); }
  static Object lambda32() { return Values.empty; }
  static Object lambda33() { return lambda32(); }
  static Object lambda34() { return Values.empty; }
  static Object lambda35() { return lambda34(); }
  static Object lambda36() { return Values.empty; }
  static Object lambda37() { return lambda36(); }
  static Object lambda38() { return Values.empty; }
  static Object lambda39() { return lambda38(); }
  static Object lambda40() { return Values.empty; }
  static Object lambda41() { return lambda40(); }
  static Object lambda42() { return Values.empty; }
  static Object lambda43() { return lambda42(); }
  static Object lambda44() { return Values.empty; }
  static Object lambda45() { return lambda44(); }
  static Object lambda46() { return Values.empty; }
  static Object lambda47() { return lambda46(); }
  static Object lambda48() { return Values.empty; }
  static Object lambda49() { return lambda48(); }
  static Object lambda50() { return Values.empty; }
  static Object lambda51() { return lambda50(); }
  static Object lambda52() { return Values.empty; }
  static Object lambda53() { return lambda52(); }
  static Object lambda54() { return Values.empty; }
  static Object lambda55() { return lambda54(); }
  static Object lambda56() { return Values.empty; }
  static Object lambda57() { return lambda56(); }
  static Object lambda58() { return Values.empty; }
  static Object lambda59() { return lambda58(); }
  static Object lambda60() { return Values.empty; }
  static Object lambda61() { return lambda60(); }
  static Object lambda62() { return Values.empty; }
  static Object lambda63() { return lambda62(); }
  static Object lambda64() { return Values.empty; }
  static Object lambda65() { return lambda64(); }
  static Object lambda66() { return Values.empty; }
  static Object lambda67() { return lambda66(); }
  static Object lambda68() { return Values.empty; }
  static Object lambda69() { return lambda68(); }
  static Object lambda70() { return Values.empty; }
  static Object lambda71() { return lambda70(); }
  static Object lambda72() { return Values.empty; }
  static Object lambda73() { return lambda72(); }
  static Object lambda74() { return Values.empty; }
  static Object lambda75() { return lambda74(); }
  static Object lambda76() { return Values.empty; }
  static Object lambda77() { return lambda76(); }
  static Object lambda78() { return Values.empty; }
  static Object lambda79() { return lambda78(); }
  static Object lambda80() { return Values.empty; }
  static Object lambda81() { return lambda80(); }
  static Object lambda82() { return Values.empty; }
  static Object lambda83() { return lambda82(); }
  static Object lambda84() { return Values.empty; }
  static Object lambda85() { return lambda84(); }
  static Object lambda86() { return Values.empty; }
  static Object lambda87() { return lambda86(); }
  static Object lambda88() { return Values.empty; }
  static Object lambda89() { return lambda88(); }
  static Object lambda90() { return Values.empty; }
  static Object lambda91() { return lambda90(); }
  static Object lambda92() { return Values.empty; }
  static Object lambda93() { return lambda92(); }
  static Object lambda94() { return Values.empty; }
  static Object lambda95() { return lambda94(); }
  static Object lambda96() { return Values.empty; }
  static Object lambda97() { return lambda96(); }
  static Object lambda98() { return Values.empty; }
  /**
   * The thunk $define gives Firebase_Database1; nothing is set, so the component keeps its
   * defaults.
   */
  static Object lambda99() { return lambda98(); }
}
