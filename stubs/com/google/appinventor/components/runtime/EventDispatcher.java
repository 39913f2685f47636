// Stand-in for App Inventor's EventDispatcher: hands a component's event to the screens that
// registered for it.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class EventDispatcher {
  private record Registration(Form form, String componentName, String eventName) {}

  private static final List<Registration> registrations = new ArrayList<>();

  public static void registerEventForDelegation(Form form, String componentName, String eventName) {
    registrations.add(new Registration(form, componentName, eventName));
  }

  static void removeDispatchDelegate(Form form) {
    registrations.removeIf(registration -> registration.form() == form);
  }

  /** Answers whether a screen handled the event. */
  public static boolean dispatchEvent(Component component, String eventName, Object... args) {
    // A handler may close its screen while the event goes round.
    List<Registration> current = new ArrayList<>(registrations);
    boolean handled = false;
    Set<Form> forms = new LinkedHashSet<>();
    for (Registration registration : current) {
      forms.add(registration.form());
      if (registration.eventName().equals(eventName)
          && registration.form().dispatchEvent(component, registration.componentName(), eventName, args)) {
        handled = true;
      }
    }
    for (Form form : forms) {
      form.dispatchGenericEvent(component, eventName, !handled, args);
    }
    return handled;
  }
}
