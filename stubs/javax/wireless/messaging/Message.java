// Stand-in: the Wireless Messaging API, which no registry serves; only what SmsSender calls.
package javax.wireless.messaging;

/**
 * The Wireless Messaging API's Message also declares getAddress and getTimestamp.
 */
public interface Message {
   void setAddress(String address);
}
