/*
 * Drives an optional launch-limited notice screen. The constructor reads settings and bumps a
 * persisted launch counter. tick then builds three menus on demand, steps through them, and
 * returns codes the host acts on. The field state picks the menu shown: 0 is the intro, 1 is used
 * once the launch limit is passed, and 2 follows event 4; onKeyPressed moves between them. When
 * setting 10 is missing everything is inactive: tick returns 2, key events are refused and
 * getTitle gives null.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AppMenu implements Runnable {
   /**
    * False when setting 10 is absent; every public method then does nothing or returns its
    * inactive value.
    */
   private boolean active;
   private String linkUrl;
   private boolean linkEnabled;
   private int maxLaunches;
   private int launchCount;
   private Menu currentMenu;
   private Menu[] menus;
   int state = 0;
   int pendingCount;
   boolean waiting;
   int timeoutMillis;

   public AppMenu() {
      this.linkUrl = Util.getString(10);
      this.active = this.linkUrl != null;
      // The value "nolink" keeps the screens but drops the link command 24 from menus 1 and 2 and
      // skips the alert.
      this.linkEnabled = !"nolink".equals(this.linkUrl);
      String timeoutValue = Util.getString(11);
      if(timeoutValue != null) {
         // Setting 11 is in seconds, so "30" becomes 30000.
         this.timeoutMillis = 1000 * Integer.parseInt(timeoutValue);
      }

      String maxValue = Util.getString(12);
      if(maxValue != null) {
         this.maxLaunches = Integer.parseInt(maxValue);
         // A limit of 0 turns counting off, so the pc record is neither read nor written.
         if(this.maxLaunches != 0) {
            // the "pc" record keeps the number of launches so far
            byte[] record;
            if((record = Util.readRecord("pc")) != null) {
               this.launchCount = record[0];
            } else {
               record = new byte[1];
            }

            // Example with a limit of 3: the first run finds no record and stores 1; the fourth
            // run stores 4, which exceeds 3, so state starts at 1.
            ++this.launchCount;
            // The count is kept in the record's single byte.
            record[0] = (byte)this.launchCount;
            Util.writeRecord("pc", record, 1);
            if(this.launchCount > this.maxLaunches) {
               this.state = 1;
            }
         }
      }

   }

   /**
    * Returns true when the event was handled. Event 2 derives state again from the launch count,
    * so an expired run keeps showing menu 1. Event 4 jumps to menu 2 and clears waiting.
    */
   public final boolean onKeyPressed(int event) {
      if(!this.active) {
         return false;
      } else if(event == 2) {
         Util.setFlag(false);
         if(this.launchCount > this.maxLaunches) {
            this.state = 1;
         } else {
            this.state = 0;
         }

         return true;
      } else if(event != 4) {
         return false;
      } else {
         this.waiting = false;
         this.state = 2;
         return true;
      }
   }

   /**
    * Returns 0 while a menu is on screen, 4 when command 1 or 5 is chosen, and 3 when the link
    * (24) or command 6 is chosen; in that last case the app is destroyed. Returns 2 when inactive.
    */
   public final int tick(int key) {
      if(!this.active) {
         return 2;
      } else {
         int result = 0;
         boolean exitApp = false;
         if(this.menus == null) {
            String introText = Util.getText(334);
            String statusText;
            if(this.maxLaunches > 0) {
               // Remaining launches, counting this one: with a limit of 5 and a count of 2 this
               // shows 4.
               introText = introText + "\\n" + Util.format(Util.getText(515), new String[]{"" + (this.maxLaunches - this.launchCount + 1)});
               if(this.launchCount > this.maxLaunches) {
                  statusText = Util.getText(336);
               } else {
                  statusText = Util.getText(335);
               }
            } else {
               statusText = Util.getText(335);
            }

            String infoText;
            String finalText;
            if(this.linkEnabled) {
               Util.showAlert(24, 519, (Image)null, 0);
               infoText = statusText + "\\n" + Util.getText(516);
               finalText = Util.getText(518);
            } else {
               infoText = statusText + "\\n" + Util.getText(517);
               finalText = Util.getText(517);
            }

            this.menus = new Menu[3];
            this.menus[0] = MidletHost.midlet.newMenu();
            this.menus[0].setStyle(1, 2, 0);
            this.menus[0].addHeader(Util.getText(514), (Image)null, 1);
            this.menus[0].addText(1, 1, introText, (Image[])null, 0);
            this.menus[0].addCommand(1, 0);
            this.menus[0].setSize(Util.getWidth(), Util.getHeight());
            this.menus[1] = MidletHost.midlet.newMenu();
            this.menus[1].setStyle(1, 2, 0);
            this.menus[1].addHeader(Util.getText(514), (Image)null, 1);
            this.menus[1].addText(1, 1, infoText, (Image[])null, 0);
            if(this.linkEnabled) {
               this.menus[1].addCommand(24, 0);
            }

            this.menus[1].addCommand(6, 1);
            this.menus[1].setSize(Util.getWidth(), Util.getHeight());
            this.menus[2] = MidletHost.midlet.newMenu();
            this.menus[2].setStyle(1, 2, 0);
            this.menus[2].addHeader(Util.getText(514), (Image)null, 1);
            this.menus[2].addText(1, 1, finalText, (Image[])null, 0);
            if(this.linkEnabled) {
               this.menus[2].addCommand(24, 0);
            }

            // Past the limit, the final menu offers command 6, which exits, in place of command 5.
            if(this.launchCount > this.maxLaunches) {
               this.menus[2].addCommand(6, 1);
            } else {
               this.menus[2].addCommand(5, 1);
            }

            this.menus[2].setSize(Util.getWidth(), Util.getHeight());
         }

         // The first call after state changes only activates menus[state]. Keys are handled from
         // the next call, once currentMenu matches.
         if(this.currentMenu != null && this.currentMenu == this.menus[this.state]) {
            int[] selection;
            if((selection = this.currentMenu.handleKey(key)) != null) {
               // selection[1] is the command id given to addCommand.
               if(selection[1] == 1) {
                  this.waiting = true;
                  result = 4;
               } else if(selection[1] == 24) {
                  MidletHost.openUrl(this.linkUrl);
                  result = 3;
                  exitApp = true;
               } else if(selection[1] == 5) {
                  this.waiting = true;
                  result = 4;
               } else if(selection[1] == 6) {
                  result = 3;
                  exitApp = true;
               }
            }
         } else {
            this.currentMenu = this.menus[this.state];
            this.currentMenu.activate();
         }

         // Any result puts state back to 0 and drops the menus, so the next tick rebuilds them
         // with the current counts and texts.
         if(result != 0) {
            this.state = 0;
            Util.clearState();
            this.currentMenu = null;
            this.menus = null;
         }

         if(exitApp) {
            try {
               // Failures of destroyApp are ignored, and the result is still returned.
               MidletHost.midlet.destroyApp(false);
            } catch (Exception e) {
               ;
            }
         }

         return result;
      }
   }

   public final void paint(Graphics g) {
      if(this.active) {
         if(this.currentMenu != null) {
            this.currentMenu.draw(g, 0, 0);
         }

      }
   }

   public final void onPointer(int x, int y) {
      if(this.active) {
         if(this.currentMenu != null) {
            this.currentMenu.onPointer(x, y);
         }

      }
   }

   public final void run() {
   }

   public final String getTitle() {
      return !this.active?null:Util.getText(346);
   }
}
