package io.zaldatec.skylineserviceltd.sherlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.appinventor.components.runtime.EventDispatcher;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class ProfileTest {
  private static profile open() {
    profile screen = new profile();
    screen.onCreate();
    return screen;
  }

  // What the screen alerts the user to while the action runs.
  private static String alerts(Runnable action) {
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
    screen.profile_pic.Click();
    screen.Image_Picker1.resultReturned("me.png");
    assertEquals("me.png", screen.profile_pic.Image());
    screen.change_profile_pic_lbl.Click();
    screen.Image_Picker1.resultReturned("beach.png");
    assertEquals("beach.png", screen.profile_pic.Image());

    profile reopened = open();
    assertEquals("beach.png", reopened.profile_pic.Image());
    // What the database answers when nothing is stored keeps the picture.
    EventDispatcher.dispatchEvent(reopened.Firebase_Database1, "GotValue", "profile_pic", "");
    assertEquals("beach.png", reopened.profile_pic.Image());
  }

  @Test
  public void backKeyAndTitleBarBackCloseTheScreen() {
    profile screen = open();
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
    assertSame(Boolean.FALSE, profile.is$Mnbound$Mnin$Mnform$Mnenvironment.applyN(name));
    assertSame(Boolean.FALSE, profile.lookup$Mnin$Mnform$Mnenvironment.applyN(name));
    assertEquals("none", profile.lookup$Mnin$Mnform$Mnenvironment.applyN(name, "none"));
    profile.add$Mnto$Mnform$Mnenvironment.applyN(name, "hello");
    assertSame(Boolean.TRUE, profile.is$Mnbound$Mnin$Mnform$Mnenvironment.applyN(name));
    assertEquals("hello", profile.lookup$Mnin$Mnform$Mnenvironment.applyN(name));
    assertEquals("hello", profile.lookup$Mnin$Mnform$Mnenvironment.applyN(name, "none"));
    assertSame(screen, profile.lookup$Mnin$Mnform$Mnenvironment.applyN(Symbol.valueOf("profile")));

    WrongType wrong = assertThrows(WrongType.class, () -> profile.add$Mnto$Mnform$Mnenvironment.applyN("greeting", "hello"));
    assertTrue(wrong.getMessage(), wrong.getMessage().contains("add-to-form-environment: argument 1"));
  }

  @Test
  public void aComponentNotBoundUnderTheNameIsNotHandled() {
    profile screen = open();
    String picture = screen.profile_pic.Image();
    assertFalse(screen.dispatchEvent(screen.change_profile_pic_lbl, "profile_pic", "Click", new Object[0]));
    // profile_pic's handler did not run: the gallery is not open.
    screen.Image_Picker1.resultReturned("other.png");
    assertEquals(picture, screen.profile_pic.Image());
  }

  @Test
  public void aHandlersExceptionIsShownAndTheScreenGoesOn() {
    profile screen = open();
    String shown = alerts(() -> EventDispatcher.dispatchEvent(screen.Image_Picker1, "AfterPicking", "a.png", "b.png"));
    assertTrue(shown, shown.contains("Image_Picker1$AfterPicking takes no such count of arguments: 2"));
    screen.profile_pic.Click();
    screen.Image_Picker1.resultReturned("after.png");
    assertEquals("after.png", screen.profile_pic.Image());
  }
}
