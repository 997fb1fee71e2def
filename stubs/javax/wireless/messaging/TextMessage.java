// Stand-in: the Wireless Messaging API, which no registry serves; only what SmsSender calls.
package javax.wireless.messaging;

/**
 * The API's TextMessage also declares getPayloadText.
 */
public interface TextMessage extends Message {
   void setPayloadText(String text);
}
