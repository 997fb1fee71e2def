/*
 * Runs one app for all tests and drives SmsSender's static screens directly, calling update with
 * key codes while the gate stays on the canvas. Forms still appear on the real display and are
 * answered through Phone. Each test starts with setMessage. Results are read from update's return
 * value, from Menu.shown.text, and from the line the SMS stub prints on standard output.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import org.junit.BeforeClass;
import org.junit.Test;

/** Drives SmsSender itself while the running MidletHost shows its gate. */
public class SmsSenderTest {
   @BeforeClass
   public static void launch() {
      Phone.launch();
      Phone.shown("");
   }

   /** Opens the form from the intro, sends the number and shows the sending screen. */
   private static Form send(String number) {
      // Each update with 0 is one pass with no key pressed, as the host loop makes; Phone.current
      // then waits until the number form is on the display.
      SmsSender.setMessage("Hi");
      SmsSender.update(0);
      SmsSender.update(-6);
      SmsSender.update(0);
      Form form = (Form)Phone.current(Form.class);
      ((TextField)form.get(0)).setString(number);
      // The form's send command is found by its label from the text table.
      Phone.command(Util.getText(525));
      SmsSender.update(0);
      assertEquals(Util.getText(521), Menu.shown.text);
      // Two more keyless passes let the send finish and the result screen show.
      SmsSender.update(0);
      SmsSender.update(0);
      return form;
   }

   @Test
   public void declineReturnsTwo() {
      SmsSender.setMessage("Hi");
      assertEquals(0, SmsSender.update(0));
      // The right soft key on the first screen declines.
      assertEquals(2, SmsSender.update(-7));
   }

   @Test
   public void numberAndSendReturnOneAfterTheSentScreen() {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      System.setOut(new PrintStream(out, true));
      send("+4455");
      assertTrue(out.toString().indexOf("SMS to +4455: Hi") != -1);
      assertEquals(Util.getText(522), Menu.shown.text);
      assertEquals(1, SmsSender.update(-6));
   }

   @Test
   public void emptyNumberAsksAgainAndBackReturnsTwo() {
      // An empty number leads to another screen, from which the left key opens the form again.
      Form form = send("");
      assertEquals(Util.getText(523), Menu.shown.text);
      SmsSender.update(-6);
      SmsSender.update(0);
      // A new Form object, not the first one shown again.
      assertNotSame(form, Phone.current(Form.class));
      Phone.command(Util.getText(324));
      assertEquals(2, SmsSender.update(0));
   }

   @Test
   public void refusedNumberShowsTheFailedScreen() {
      // The stub's open refuses "*55" because '*' is not a digit.
      send("*55");
      assertEquals(Util.getText(524), Menu.shown.text);
      assertEquals(2, SmsSender.update(-6));
   }
}
