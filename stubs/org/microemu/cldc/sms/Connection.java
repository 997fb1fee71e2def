// Stand-in for the phone's text-message network: MicroEmulator's Connector loads this class for
// "sms://" addresses. Sending prints one line, "SMS to <number>: <text>", on standard output.
package org.microemu.cldc.sms;

import java.io.IOException;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;
import org.microemu.cldc.ClosedConnection;

public final class Connection implements ClosedConnection, MessageConnection {
   /** Refuses an address whose number is not digits with an optional leading '+'. */
   public javax.microedition.io.Connection open(String name) throws IOException {
      if(!isNumber(name.substring(name.indexOf("://") + 3))) {
         throw new IllegalArgumentException("Invalid address: " + name);
      }

      return this;
   }

   private static boolean isNumber(String text) {
      int start = text.startsWith("+") ? 1 : 0;
      if(text.length() == start) {
         return false;
      }

      for(int index = start; index < text.length(); ++index) {
         if(text.charAt(index) < '0' || text.charAt(index) > '9') {
            return false;
         }
      }

      return true;
   }

   /** Only text messages are made here. */
   public Message newMessage(String type) {
      // type is ignored and every call gives a text message, while the API gives a binary message
      // for "binary" and throws IllegalArgumentException for an unknown type.
      return new Text();
   }

   /**
    * Nothing is checked here: a message without an address ends in a NullPointerException from
    * substring, where the API throws IllegalArgumentException for an incomplete message.
    */
   public void send(Message message) throws IOException {
      Text text = (Text)message;
      System.out.println("SMS to " + text.address.substring(text.address.indexOf("://") + 3) + ": " + text.payload);
   }

   public void close() {
   }

   private static final class Text implements TextMessage {
      private String address;
      private String payload;

      public void setAddress(String address) {
         this.address = address;
      }

      public void setPayloadText(String text) {
         this.payload = text;
      }
   }
}
