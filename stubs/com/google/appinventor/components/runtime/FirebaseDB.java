// Stand-in for App Inventor's FirebaseDB: the database server can't be had here, so the values are
// kept in this process, shared by every FirebaseDB as a server would share them.
package com.google.appinventor.components.runtime;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseDB implements Component {
  private static final Map<String, Object> store = new ConcurrentHashMap<>();

  public FirebaseDB(Form container) {
  }

  public void StoreValue(String tag, Object value) {
    store.put(tag, value);
  }

  /** Answers with the event GotValue(tag, the stored value or valueIfTagNotThere). */
  public void GetValue(String tag, Object valueIfTagNotThere) {
    // GotValue fires within this call; App Inventor's arrives later, asynchronously.
    EventDispatcher.dispatchEvent(this, "GotValue", tag, store.getOrDefault(tag, valueIfTagNotThere));
  }
}
