/*
 * Empty class with no fields or methods, so instances differ only by type.
 */
package com.welvavan.lenongzhijia.eventbus;

public class EventBusText {
}
