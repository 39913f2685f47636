// Stand-in for App Inventor's ImagePicker: a button that opens the device's gallery, played here by
// the host, which answers through resultReturned.
package com.google.appinventor.components.runtime;

public class ImagePicker extends Button {
  private boolean open;

  public ImagePicker(Form container) {
    super(container);
  }

  /** Opens the gallery. */
  public void Open() {
    open = true;
  }

  /** The gallery's answer, taken only while it is open. */
  public void resultReturned(String path) {
    if (open) {
      open = false;
      EventDispatcher.dispatchEvent(this, "AfterPicking", path);
    }
  }
}
