/*
 * Starts MidletHost inside MicroEmulator with no window and lets tests drive it as a user would.
 * Key codes go straight to the display, and commands are chosen by their label. Each wait polls
 * every 50 ms until the display, Menu.shown or the ended state matches. Messages MicroEmulator
 * would show, such as a URL passed to platformRequest, are collected by a listener so that tests
 * can look for them.
 */
import java.util.Vector;
import javax.microedition.lcdui.Displayable;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;
import org.microemu.device.ui.CommandUI;

/** Test helper: starts MidletHost headless in MicroEmulator and acts on its display as a user does. */
final class Phone {
   /** What MicroEmulator was asked to show, such as the URLs handed to platformRequest. */
   static final StringBuffer messages = new StringBuffer();

   static {
      // Registered once, when the class loads, so messages collects across every test in the same
      // JVM and is never cleared.
      Message.addListener(new MessageListener() {
         public void showMessage(int level, String title, String text, Throwable throwable) {
            messages.append(text).append('\n');
         }
      });
   }

   static void launch() {
      // The arguments ask for record stores kept in memory, the system class loader, and
      // MidletHost as the MIDlet to start.
      Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "MidletHost"});
   }

   static DisplayAccess display() {
      return MIDletBridge.getMIDletAccess(MidletHost.midlet).getDisplayAccess();
   }

   static boolean ended() {
      // Counts as ended once MicroEmulator's current MIDlet is no longer the one MidletHost.midlet
      // names.
      return MIDletBridge.getCurrentMIDlet() != MidletHost.midlet;
   }

   private static void wait(int tries, String what) {
      // Polls come 50 ms apart, so a wait fails after 100 tries, about 5 seconds.
      if(tries == 100) {
         throw new AssertionError("timed out waiting for " + what);
      }

      try {
         Thread.sleep(50L);
      } catch (InterruptedException e) {
         throw new RuntimeException(e);
      }
   }

   /** Waits until a displayable of that type is current. */
   static Displayable current(Class type) {
      for(int tries = 0; !type.isInstance(display().getCurrent()); ++tries) {
         wait(tries, type.getName());
      }

      return display().getCurrent();
   }

   /** Waits until the shown menu's text holds part. */
   static Menu shown(String part) {
      // Menu.shown and its text may still be null before the app activates a menu, so shown("")
      // waits only for any menu with text.
      for(int tries = 0; Menu.shown == null || Menu.shown.text == null || Menu.shown.text.indexOf(part) == -1; ++tries) {
         wait(tries, part);
      }

      return Menu.shown;
   }

   /** Waits until the app has ended and MicroEmulator was asked to show text. */
   static void endsShowing(String text) {
      for(int tries = 0; !ended() || messages.toString().indexOf(text) == -1; ++tries) {
         wait(tries, text);
      }
   }

   /** Chooses the current displayable's command with that label, as its soft key does. */
   static void command(String label) {
      Displayable displayable = display().getCurrent();
      Vector commands = display().getCurrentUI().getCommandsUI();
      for(int index = 0; index < commands.size(); ++index) {
         CommandUI command = (CommandUI)commands.elementAt(index);
         if(command.getCommand().getLabel().equals(label)) {
            // Goes through DisplayAccess as a soft-key press would, so the displayable's command
            // listener runs.
            display().commandAction(command.getCommand(), displayable);
            return;
         }
      }

      throw new AssertionError("no command " + label + " on " + displayable);
   }
}
