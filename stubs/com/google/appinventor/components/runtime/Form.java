// Stand-in for App Inventor's Form: a screen, with the phone's part played here. There is no
// Android: the host opens the screen with onCreate, presses keys by calling their methods, and an
// alert is a line on standard output.
package com.google.appinventor.components.runtime;

public abstract class Form implements Component {
  private String title = "";
  private boolean finishing;

  /** The host opens the screen. */
  public void onCreate() {
    $define();
    EventDispatcher.dispatchEvent(this, "Initialize");
  }

  /** The back key: with no handler for it, the screen closes. */
  public void onBackPressed() {
    if (!EventDispatcher.dispatchEvent(this, "BackPressed")) {
      finish();
    }
  }

  /** The title bar's back button. */
  public void TitlebarBackButtonClicked() {
    EventDispatcher.dispatchEvent(this, "TitlebarBackButtonClicked");
  }

  public String Title() {
    return title;
  }

  public void Title(String title) {
    this.title = title;
  }

  /** Shows an error to the user. */
  public void alert(String message) {
    System.out.println(message);
  }

  /** Closes the screen: it gets no more events. */
  public void finish() {
    EventDispatcher.removeDispatchDelegate(this);
    finishing = true;
  }

  public boolean isFinishing() {
    return finishing;
  }

  public abstract void $define();

  public abstract boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);

  public abstract void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args);
}
