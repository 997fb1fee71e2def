/*
 * Loads text.txt at most once, on the first getString, into the static strings table keyed by the
 * decimal id; getText and showAlert read texts through it. Each record store holds a single
 * record, id 1, which writeRecord creates or overwrites and readRecord returns. The display
 * helpers reach through MidletHost.midlet and its canvas, so they work only after startApp has
 * run.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Texts and settings from text.txt (one "id=text" a line), record stores, and the display calls
 * that the screens share.
 */
public final class Util {
   /**
    * Null until the first getString; tests set it back to null to force a reload, or put entries
    * into it to override the file.
    */
   static Hashtable strings;
   private static boolean flag;

   /** The entry with that id in text.txt, or null when there is none. */
   public static String getString(int id) {
      // Built once even when reading fails: a missing resource makes getResourceAsStream return
      // null, the read throws, the catch leaves the table empty, and every id then gives null with
      // no further try.
      if(strings == null) {
         strings = new Hashtable();
         try {
            InputStream in = Util.class.getResourceAsStream("/text.txt");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int value;
            while((value = in.read()) != -1) {
               bytes.write(value);
            }

            in.close();
            // Decoded only once all bytes are in, so a multi-byte UTF-8 character is never cut
            // apart.
            String text = new String(bytes.toByteArray(), "UTF-8");
            int start = 0;
            while(start < text.length()) {
               int end = text.indexOf('\n', start);
               if(end == -1) {
                  end = text.length();
               }

               // trim drops the carriage return of CRLF line ends and any spaces around the entry.
               // Only the first '=' separates, so "12=a=b" gives id "12" and text "a=b". A line
               // without '=', or one starting with it, is skipped, and a repeated id keeps the
               // later line.
               String line = text.substring(start, end).trim();
               int separator = line.indexOf('=');
               if(separator > 0) {
                  strings.put(line.substring(0, separator), line.substring(separator + 1));
               }

               start = end + 1;
            }
         } catch (Exception e) {
            ;
         }
      }

      // The id is matched as String.valueOf(id), so a key written as "012" in the file never
      // matches 12.
      return (String)strings.get(String.valueOf(id));
   }

   /** The text with that id, or "" when there is none. */
   public static String getText(int id) {
      String text = getString(id);
      return text == null ? "" : text;
   }

   /** Replaces {0}, {1} ... with args. */
   public static String format(String text, String[] args) {
      // Placeholders are replaced in index order, every occurrence of each: "{0} of {1}" with "2"
      // and "5" gives "2 of 5". An argument that itself contains "{1}" is replaced in turn when
      // index 1 comes.
      for(int index = 0; index < args.length; ++index) {
         String placeholder = "{" + index + "}";
         int position;
         while((position = text.indexOf(placeholder)) != -1) {
            text = text.substring(0, position) + args[index] + text.substring(position + placeholder.length());
         }
      }

      return text;
   }

   /** The one record of that store, or null when the store does not exist. */
   public static byte[] readRecord(String name) {
      try {
         // false means the store is not created; a missing store throws, and the catch returns
         // null.
         RecordStore store = RecordStore.openRecordStore(name, false);
         try {
            // Also gives null when the store has no record 1, since that throws too; finally
            // closes the store in both cases.
            return store.getRecord(1);
         } finally {
            store.closeRecordStore();
         }
      } catch (Exception e) {
         return null;
      }
   }

   /** Creates or replaces the one record of that store with the first length bytes of data. */
   public static void writeRecord(String name, byte[] data, int length) {
      try {
         RecordStore store = RecordStore.openRecordStore(name, true);
         // The first write adds the record, which takes id 1 in a new store; later writes replace
         // it, and a shorter length shrinks it. length must not exceed data.length, and any
         // failure is dropped without notice.
         if(store.getNumRecords() == 0) {
            store.addRecord(data, 0, length);
         } else {
            store.setRecord(1, data, 0, length);
         }

         store.closeRecordStore();
      } catch (Exception e) {
         ;
      }
   }

   public static void setFlag(boolean value) {
      flag = value;
   }

   /** Shows an alert over the canvas, which comes back after it; a timeout of 0 keeps the default. */
   public static void showAlert(int titleId, int textId, Image image, int timeout) {
      final Alert alert = new Alert(getText(titleId), getText(textId), image, null);
      // Any other value, Alert.FOREVER included, is passed on as it is.
      if(timeout != 0) {
         alert.setTimeout(timeout);
      }

      final Display display = Display.getDisplay(MidletHost.midlet);
      // Queued behind the display changes still pending, so that none of them hides the alert.
      display.callSerially(new Runnable() {
         public void run() {
            display.setCurrent(alert, MidletHost.midlet.canvas);
         }
      });
   }

   public static int getWidth() {
      return MidletHost.midlet.canvas.getWidth();
   }

   public static int getHeight() {
      return MidletHost.midlet.canvas.getHeight();
   }

   /** Drops the key that is stored and not yet handed to a screen. */
   public static void clearState() {
      // Called from Menu.activate, so a key pressed on the previous screen is not handed to the
      // next one.
      MidletHost.midlet.key = 0;
   }

   /** Locked puts the canvas back on the display; unlocked, the form that follows takes it. */
   public static void setKeysLocked(boolean locked) {
      if(locked) {
         // When unlocked, this makes no display change.
         Display.getDisplay(MidletHost.midlet).setCurrent(MidletHost.midlet.canvas);
      }
   }

   /** Paints the canvas now, so that the sending screen shows before the blocking send. */
   public static void prepareSend() {
      MidletHost.midlet.canvas.repaint();
      // serviceRepaints returns only after paint has run, so the screen is up before the caller
      // goes on.
      MidletHost.midlet.canvas.serviceRepaints();
   }
}
