// Stand-in for App Inventor's Button: its text and image, and the user's tap.
package com.google.appinventor.components.runtime;

public class Button implements Component {
  private String text = "";
  private String image = "";

  /**
   * Ignores container; App Inventor's Button adds itself to it.
   */
  public Button(Form container) {
  }

  public String Text() {
    return text;
  }

  public void Text(String text) {
    this.text = text;
  }

  public String Image() {
    return image;
  }

  public void Image(String image) {
    this.image = image;
  }

  /** The user taps the button. */
  public void Click() {
    EventDispatcher.dispatchEvent(this, "Click");
  }
}
