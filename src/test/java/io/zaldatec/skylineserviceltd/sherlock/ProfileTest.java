/*
 * Drives the profile screen through the stub runtime, the way the host would, and checks its
 * pictures, back keys, environment procedures and error reporting. Screens opened by earlier tests
 * stay registered with EventDispatcher, and the FirebaseDB store is static, so each test compares
 * against values it sets or reads itself.
 */
package io.zaldatec.skylineserviceltd.sherlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.appinventor.components.runtime.EventDispatcher;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class ProfileTest {
  /**
   * onCreate runs $define and then Initialize, so the returned screen already shows whatever
   * picture the shared store holds.
   */
  private static profile open() {
    profile screen = new profile();
    screen.onCreate();
    return screen;
  }

  // What the screen alerts the user to while the action runs.
  private static String alerts(Runnable action) {
    // Alerts print to System.out, so the action runs with it redirected, and finally restores it
    // even if the action throws. processException's log line goes to System.err and is not
    // captured.
    PrintStream out = System.out;
    ByteArrayOutputStream shown = new ByteArrayOutputStream();
    System.setOut(new PrintStream(shown, true));
    try {
      action.run();
    } finally {
      System.setOut(out);
    }
    return shown.toString();
  }

  @Test
  public void picksThroughEitherTapAndGetsThePictureBackOnReopening() {
    profile screen = open();
    assertEquals("profile", screen.Title());
    assertEquals("Change profile picture", screen.change_profile_pic_lbl.Text());
    // A tap only opens the picker; resultReturned then delivers the path as AfterPicking.
    screen.profile_pic.Click();
    screen.Image_Picker1.resultReturned("me.png");
    assertEquals("me.png", screen.profile_pic.Image());
    screen.change_profile_pic_lbl.Click();
    screen.Image_Picker1.resultReturned("beach.png");
    assertEquals("beach.png", screen.profile_pic.Image());

    profile reopened = open();
    // The new screen's Initialize reads the FirebaseDB store, which is static and so still holds
    // beach.png.
    assertEquals("beach.png", reopened.profile_pic.Image());
    // What the database answers when nothing is stored keeps the picture.
    EventDispatcher.dispatchEvent(reopened.Firebase_Database1, "GotValue", "profile_pic", "");
    assertEquals("beach.png", reopened.profile_pic.Image());
  }

  @Test
  public void backKeyAndTitleBarBackCloseTheScreen() {
    profile screen = open();
    // Each check opens a fresh screen, because a finished screen has no registrations left to
    // receive events.
    screen.onBackPressed();
    assertTrue(screen.isFinishing());
    screen = open();
    screen.TitlebarBackButtonClicked();
    assertTrue(screen.isFinishing());
  }

  @Test
  public void formEnvironmentThroughItsProcedures() {
    profile screen = open();
    Symbol name = Symbol.valueOf("greeting");
    // These calls act through the shared frame, whose $main is the screen opened last.
    assertSame(Boolean.FALSE, profile.is$Mnbound$Mnin$Mnform$Mnenvironment.applyN(name));
    assertSame(Boolean.FALSE, profile.lookup$Mnin$Mnform$Mnenvironment.applyN(name));
    // With two arguments, the lookup uses the default it is given.
    assertEquals("none", profile.lookup$Mnin$Mnform$Mnenvironment.applyN(name, "none"));
    profile.add$Mnto$Mnform$Mnenvironment.applyN(name, "hello");
    assertSame(Boolean.TRUE, profile.is$Mnbound$Mnin$Mnform$Mnenvironment.applyN(name));
    assertEquals("hello", profile.lookup$Mnin$Mnform$Mnenvironment.applyN(name));
    assertEquals("hello", profile.lookup$Mnin$Mnform$Mnenvironment.applyN(name, "none"));
    // $define bound the screen under its own name.
    assertSame(screen, profile.lookup$Mnin$Mnform$Mnenvironment.applyN(Symbol.valueOf("profile")));

    // A String where a Symbol is expected is rejected as argument 1 with WrongType, that is, the
    // match code -786432 + 1.
    WrongType wrong = assertThrows(WrongType.class, () -> profile.add$Mnto$Mnform$Mnenvironment.applyN("greeting", "hello"));
    assertTrue(wrong.getMessage(), wrong.getMessage().contains("add-to-form-environment: argument 1"));
  }

  @Test
  public void aComponentNotBoundUnderTheNameIsNotHandled() {
    profile screen = open();
    // Read first, because the static store may hold a picture from another test, which Initialize
    // has already shown.
    String picture = screen.profile_pic.Image();
    // The label is passed under profile_pic's name, but that name is bound to the picture button,
    // so the identity check fails and no handler runs.
    assertFalse(screen.dispatchEvent(screen.change_profile_pic_lbl, "profile_pic", "Click", new Object[0]));
    // profile_pic's handler did not run: the gallery is not open.
    screen.Image_Picker1.resultReturned("other.png");
    assertEquals(picture, screen.profile_pic.Image());
  }

  @Test
  public void aHandlersExceptionIsShownAndTheScreenGoesOn() {
    profile screen = open();
    // AfterPicking gets two arguments but takes one: applyN throws, profile.dispatchEvent catches
    // the error and alerts its message, which names the handler.
    String shown = alerts(() -> EventDispatcher.dispatchEvent(screen.Image_Picker1, "AfterPicking", "a.png", "b.png"));
    assertTrue(shown, shown.contains("Image_Picker1$AfterPicking takes no such count of arguments: 2"));
    // The screen still handles events after the failure.
    screen.profile_pic.Click();
    screen.Image_Picker1.resultReturned("after.png");
    assertEquals("after.png", screen.profile_pic.Image());
  }

  @Test
  public void processExceptionAndDispatchThroughTheirProcedures() {
    profile screen = open();
    // Only the message is alerted; the throwable itself goes to System.err, outside what alerts
    // captures.
    String shown = alerts(() -> profile.process$Mnexception.applyN(new RuntimeException("boom")));
    assertEquals("boom", shown.trim());

    // Four arguments choose the four-argument match; the empty array supplies the handler's
    // arguments, and the Click handler opens the picker.
    assertSame(Boolean.TRUE, profile.dispatchEvent.applyN(screen.profile_pic, "profile_pic", "Click", new Object[0]));
    screen.Image_Picker1.resultReturned("dispatched.png");
    assertEquals("dispatched.png", screen.profile_pic.Image());

    // A generic handler bound in the form environment gets (component, notAlreadyHandled).
    List<Object> got = new ArrayList<>();
    // match2 keeps both arguments and sets pc to 2, so applyN goes on to apply2; returning 0
    // accepts the call.
    ModuleMethod anyClick = new ModuleMethod(new ModuleBody() {
      public int match2(ModuleMethod proc, Object value1, Object value2, CallContext ctx) {
        ctx.value1 = value1;
        ctx.value2 = value2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
      }

      public Object apply2(ModuleMethod proc, Object value1, Object value2) {
        return got.addAll(Arrays.asList(value1, value2));
      }
    }, 1, "any$Button$Click");
    profile.add$Mnto$Mnform$Mnenvironment.applyN(Symbol.valueOf("any$Button$Click"), anyClick);
    // profile_pic's class is Button, so the name looked up is any$Button$Click; with no event
    // arguments, the handler gets exactly two.
    profile.dispatchGenericEvent.applyN(screen.profile_pic, "Click", Boolean.FALSE, new Object[0]);
    assertEquals(Arrays.asList(screen.profile_pic, false), got);

    // Each call has the wrong type in one position, and the message names the procedure and that
    // position.
    WrongType wrong = assertThrows(WrongType.class, () -> profile.process$Mnexception.applyN("boom"));
    assertTrue(wrong.getMessage(), wrong.getMessage().contains("process-exception: argument 1"));
    wrong = assertThrows(WrongType.class, () -> profile.dispatchEvent.applyN(screen.profile_pic, "profile_pic", "Click", "no array"));
    assertTrue(wrong.getMessage(), wrong.getMessage().contains("dispatchEvent: argument 4"));
    wrong = assertThrows(WrongType.class, () -> profile.dispatchGenericEvent.applyN(screen.profile_pic, 1, true, new Object[0]));
    assertTrue(wrong.getMessage(), wrong.getMessage().contains("dispatchGenericEvent: argument 2"));
  }
}
