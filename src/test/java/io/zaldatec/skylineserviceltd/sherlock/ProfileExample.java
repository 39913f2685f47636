/*
 * Plays the host from the command line, taking one argument per image path and printing the
 * picture after each step. With no arguments the loop is skipped, and on a fresh run the reopened
 * screen shows no picture, because nothing has been stored.
 */
package io.zaldatec.skylineserviceltd.sherlock;

/**
 * Does the host's part: opens the screen, picks each picture given through a tap on the picture
 * (odd turns) or on its label (even turns), presses back, and opens the screen again.
 */
public class ProfileExample {
  public static void main(String[] imagePaths) {
    profile screen = new profile();
    screen.onCreate();
    System.out.println("opened: title " + screen.Title() + ", picture '" + screen.profile_pic.Image() + "'");
    for (int turn = 1; turn <= imagePaths.length; turn++) {
      if (turn % 2 == 1) {
        System.out.println("tap profile_pic");
        screen.profile_pic.Click();
      } else {
        System.out.println("tap change_profile_pic_lbl");
        screen.change_profile_pic_lbl.Click();
      }
      // The gallery answers with the path.
      screen.Image_Picker1.resultReturned(imagePaths[turn - 1]);
      System.out.println("picked: picture '" + screen.profile_pic.Image() + "'");
    }
    screen.onBackPressed();
    System.out.println("back pressed: closed " + screen.isFinishing());
    // The closed screen is no longer registered for events; the new screen's Initialize reads the
    // static store, so it shows the last path picked.
    profile reopened = new profile();
    reopened.onCreate();
    System.out.println("reopened: picture '" + reopened.profile_pic.Image() + "'");
  }
}
