/*
 * Starts the app once by building the gate and a full-screen canvas, then runs a loop on its own
 * thread every 50 ms until destroyApp clears running. Each pass takes the one key code that
 * keyPressed stored, zeroes it and hands it to the gate's tick or to SmsSender.update, as
 * gateShown picks, then asks for a repaint; taps and painting follow the same flag. A gate result
 * of 2 or 4 sets the SMS text and switches to the sender. A nonzero sender result passes event 4
 * back to the gate, which either shows again or the app ends.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the phone starts. Its loop shows the gate (AppMenu) and, once the gate lets the
 * user on, the SMS sender, feeding the shown screen the keys that its canvas stores.
 */
public final class MidletHost extends MIDlet implements Runnable {
   static MidletHost midlet;
   static boolean busy;
   AppCanvas canvas;
   /**
    * Key code written by the event thread, 0 for none; only the last press before the loop reads
    * it is kept.
    */
   int key;
   private AppMenu gate;
   private boolean gateShown = true;
   private boolean running;

   protected void startApp() {
      // A second startApp, as after pauseApp, finds midlet already set and neither rebuilds the
      // screens nor starts another loop.
      if(midlet != this) {
         midlet = this;
         this.gate = new AppMenu();
         this.canvas = new AppCanvas();
         Display.getDisplay(this).setCurrent(this.canvas);
         this.running = true;
         new Thread(this).start();
      }
   }

   protected void pauseApp() {
   }

   /** Stops the loop and ends the app. */
   public void destroyApp(boolean unconditional) {
      if(this.running) {
         this.running = false;
         this.notifyDestroyed();
      }
   }

   public Menu newMenu() {
      return new Menu();
   }

   public static void openUrl(String url) {
      try {
         midlet.platformRequest(url);
      } catch (Exception e) {
         ;
      }
   }

   public static void showForm(Form form) {
      Display.getDisplay(midlet).setCurrent(form);
   }

   public void run() {
      while(this.running) {
         int key = this.key;
         // Zeroed at once so each press reaches exactly one pass.
         this.key = 0;
         if(this.gateShown) {
            // 3 means that the gate has ended the app.
            int result = this.gate.tick(key);
            if(result == 2 || result == 4) {
               SmsSender.setMessage(Util.getText(313));
               this.gateShown = false;
            }
         } else if(SmsSender.update(key) != 0) {
            if(this.gate.onKeyPressed(4)) {
               this.gateShown = true;
            } else {
               this.destroyApp(false);
            }
         }

         // Repaints on every pass, whether or not anything changed.
         this.canvas.repaint();
         try {
            Thread.sleep(50L);
         } catch (InterruptedException e) {
            ;
         }
      }
   }

   final class AppCanvas extends Canvas {
      AppCanvas() {
         // In full-screen mode the whole screen, soft-key area included, is the canvas's to paint.
         this.setFullScreenMode(true);
      }

      protected void keyPressed(int keyCode) {
         MidletHost.this.key = keyCode;
      }

      protected void pointerPressed(int x, int y) {
         if(MidletHost.this.gateShown) {
            MidletHost.this.gate.onPointer(x, y);
         } else {
            SmsSender.onPointer(x, y);
         }
      }

      protected void paint(Graphics g) {
         g.setColor(0xFFFFFF);
         g.fillRect(0, 0, this.getWidth(), this.getHeight());
         if(MidletHost.this.gateShown) {
            MidletHost.this.gate.paint(g);
         } else {
            SmsSender.paint(g);
         }
      }
   }
}
