/*
 * Has no fields, so sending an instance is the entire message.
 */
package com.org.weiyilewen.model.event;

public class V2EventToLogin {
}
