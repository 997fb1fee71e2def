/*
 * Runs the whole app headless from its first launch, through the gate, the SMS form and back.
 * Standard output is captured, where the SMS stub prints each send, and the test ends by checking
 * that the app closed after asking to open a URL.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import org.junit.Test;

public class MidletHostTest {
   /**
    * Waits for the alert, presses its OK command and then waits until the canvas is back.
    */
   private static void dismissAlert() {
      Phone.current(Alert.class);
      Phone.command("OK");
      Phone.current(Canvas.class);
   }

   @Test
   public void firstLaunchWalksGateSmsLaterAndBuy() {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      System.setOut(new PrintStream(out, true));
      Phone.launch();
      Phone.shown("Launches left: 3");
      dismissAlert();
      // -6 is the code that menus take for position 0.
      Phone.display().keyPressed(-6);
      Phone.shown(Util.getText(312));
      Phone.display().keyPressed(-6);
      Form form = (Form)Phone.current(Form.class);
      ((TextField)form.get(0)).setString("555");
      Phone.command("Send");
      Phone.shown(Util.getText(522));
      assertTrue(out.toString().indexOf("SMS to 555: " + Util.getText(313)) != -1);
      Phone.display().keyPressed(-6);
      // The screen shown after sending offers commands 24 and 5.
      assertArrayEquals(new int[]{24, 5}, Phone.shown(Util.getText(518)).commands);
      dismissAlert();
      Phone.display().keyPressed(-7);
      Phone.shown(Util.getText(312));
      Phone.display().keyPressed(-7);
      Phone.shown(Util.getText(518));
      dismissAlert();
      Phone.display().keyPressed(-6);
      Phone.endsShowing("http://localhost/");
   }
}
