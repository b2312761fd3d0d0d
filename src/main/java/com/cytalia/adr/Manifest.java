/*
 * Declares permission name strings as compile-time constants in a nested class: two platform
 * permissions and one app-specific one.
 */
package com.cytalia.adr;

public final class Manifest {
  public static final class permission {
    public static final String CALL_PHONE = "android.permission.CALL_PHONE";
    public static final String MAPS_RECEIVE = "it.cysavio.adr.permission.MAPS_RECEIVE";
    public static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
  }
}
