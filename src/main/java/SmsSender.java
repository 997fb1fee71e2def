/*
 * Runs a modal flow that lets the user type a phone number and send the text given to setMessage
 * as an SMS through the Wireless Messaging API, with all state in static fields. The host calls
 * update each frame. It lazily builds six menus, shows the intro, swaps to an LCDUI Form for
 * number entry, sends on a later frame, then shows a result menu. Both update and commandAction,
 * which the platform calls for the Form's commands, change state. update returns 0 while the flow
 * runs, 1 after a successful send and 2 on cancel or failure; each of those ends goes through
 * reset.
 */
import javax.microedition.io.Connector;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsSender implements Runnable, CommandListener {
   /**
    * Indexed by state 0 to 5. Index 1 gets no text or commands, because state 1 shows the Form
    * instead.
    */
   private static Menu[] menus;
   private static Menu currentMenu;
   private static String phoneNumber;
   private static String messageText;
   private static String defaultText;
   /**
    * -1 is cancelled, 0 the intro, 1 the number form, 2 sending, 3 sent, 4 send failed, and 5 an
    * empty number.
    */
   private static int state = 0;
   private static Form form;
   private static TextField numberField;
   private static Command sendCommand;
   private static Command backCommand;
   private static SmsSender instance;
   private static MessageConnection connection;

   /**
    * Must be called before each flow, since reset clears messageText.
    */
   public static void setMessage(String text) {
      messageText = text;
   }

   public static int update(int key) {
      // Set on every call and not cleared anywhere here.
      MidletHost.busy = true;
      int result = 0;
      // commandAction sets -1 when any Form command other than send is chosen.
      if(state == -1) {
         reset();
         return 2;
      } else {
         if(menus == null) {
            if(defaultText == null) {
               // Cached until reset.
               defaultText = Util.getText(312);
            }

            menus = new Menu[6];

            for(int index = 0; index < 6; ++index) {
               String text = null;
               int firstCommand = -1;
               int secondCommand = -1;
               if(index == 0) {
                  text = defaultText;
                  firstCommand = 1;
                  secondCommand = 5;
               }

               if(index == 2) {
                  text = Util.getText(521);
               }

               if(index == 3) {
                  text = Util.getText(522);
                  firstCommand = 1;
               }

               if(index == 4) {
                  text = Util.getText(524);
                  firstCommand = 1;
               }

               if(index == 5) {
                  text = Util.getText(523);
                  firstCommand = 1;
               }

               menus[index] = MidletHost.midlet.newMenu();
               menus[index].setStyle(1, 1, 0);
               menus[index].addHeader(Util.getText(311), null, 1);
               menus[index].addText(0, 1, text, null, 0);
               menus[index].setSize(Util.getWidth(), Util.getHeight());
               if(firstCommand != -1) {
                  menus[index].addCommand(firstCommand, 0);
               }

               if(secondCommand != -1) {
                  menus[index].addCommand(secondCommand, 1);
               }
            }
         }

         // The first frame after a state change only activates the matching menu; the next frame
         // acts on it.
         if(currentMenu != null && currentMenu == menus[state]) {
            // menus[2] has no commands. It is shown for one frame before the blocking send runs on
            // the following call.
            if(state == 2) {
               try {
                  phoneNumber = numberField.getString();
                  // An empty or null number goes to state 5 without opening a connection.
                  if(phoneNumber != null && !phoneNumber.equals("")) {
                     Util.prepareSend();
                     connection = (MessageConnection)Connector.open("sms://" + phoneNumber);
                     TextMessage message = (TextMessage)connection.newMessage("text");
                     message.setAddress("sms://" + phoneNumber);
                     message.setPayloadText(messageText);
                     connection.send(message);
                     state = 3;
                  } else {
                     state = 5;
                  }
               } catch (Exception e) {
                  // A failure in open, newMessage or send lands in state 4.
                  state = 4;
               } finally {
                  try {
                     // This also runs after the empty-number path, where connection is still null;
                     // the catch absorbs that failure.
                     connection.close();
                     connection = null;
                  } catch (Exception e) {
                     ;
                  }

               }
            } else {
               int[] selection;
               if((selection = currentMenu.handleKey(key)) != null) {
                  // Intro menu: command 5 cancels with result 2, and any other command moves to
                  // the number form.
                  if(state == 0) {
                     if(selection[1] == 5) {
                        result = 2;
                     } else {
                        state = 1;
                     }
                  }

                  if(state == 3) {
                     result = 1;
                  }

                  if(state == 4) {
                     result = 2;
                  }

                  // The empty-number notice returns to state 1. Because currentMenu is still set,
                  // the next call builds and shows a new Form.
                  if(state == 5) {
                     state = 1;
                  }
               }
            }

            if(result != 0) {
               reset();
            }

            return result;
         } else {
            // A non-null currentMenu marks the first frame of state 1. The Form is built and shown
            // once and currentMenu is cleared. Later frames only sleep 30 ms until commandAction
            // moves state on.
            if(state == 1) {
               if(currentMenu != null) {
                  currentMenu = null;
                  Util.clearState();
                  // Keys are unlocked while the Form is up; commandAction locks them again.
                  Util.setKeysLocked(false);
                  // At most 15 characters, limited to phone-number input.
                  numberField = new TextField(Util.getText(520), "", 15, TextField.PHONENUMBER);
                  form = new Form(Util.getText(311));
                  form.append(numberField);
                  form.append(messageText);
                  sendCommand = new Command(Util.getText(525), Command.SCREEN, 0);
                  form.addCommand(sendCommand);
                  backCommand = new Command(Util.getText(324), Command.BACK, 0);
                  form.addCommand(backCommand);
                  if(instance == null) {
                     instance = new SmsSender();
                  }

                  form.setCommandListener(instance);
                  MidletHost.showForm(form);
               }

               try {
                  Thread.sleep(30L);
               } catch (Exception e) {
                  ;
               }
            } else {
               currentMenu = menus[state];
               currentMenu.activate();
            }

            return 0;
         }
      }
   }

   public static void paint(Graphics g) {
      if(currentMenu != null) {
         currentMenu.draw(g, 0, 0);
      }

   }

   public static void onPointer(int x, int y) {
      if(currentMenu != null) {
         currentMenu.onPointer(x, y);
      }

   }

   /**
    * Returns every field to its start value except phoneNumber, which keeps the last number
    * entered.
    */
   private static void reset() {
      Util.clearState();
      state = 0;
      menus = null;
      currentMenu = null;
      messageText = null;
      defaultText = null;
      sendCommand = null;
      backCommand = null;
      form = null;
      numberField = null;
      instance = null;
   }

   /**
    * Ignored outside state 1. The send command leads to state 2; any other command leads to -1,
    * which the next update turns into result 2.
    */
   public final void commandAction(Command command, Displayable displayable) {
      if(state == 1) {
         if(command == sendCommand) {
            state = 2;
         } else {
            state = -1;
         }

         Util.setKeysLocked(true);
      }
   }

   public final void run() {
   }
}
