// Stand-in: the Wireless Messaging API, which no registry serves; only what SmsSender calls.
package javax.wireless.messaging;

import java.io.IOException;
import javax.microedition.io.Connection;

/**
 * The API also declares receive, setMessageListener, numberOfSegments, a two-argument newMessage
 * and the message-type constants.
 */
public interface MessageConnection extends Connection {
   Message newMessage(String type);

   void send(Message message) throws IOException;
}
