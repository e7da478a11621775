/*
 * Stand-in for the app's base framework (com.wedroid.framework): the database helper type,
 * only named as a return type by the app.
 */
package com.wedroid.framework.module.db;

public interface DbHelper {
}
