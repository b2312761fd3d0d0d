package com.cytalia.adr;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "it.cysavio.adr";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "google_play";
  public static final int VERSION_CODE = 40700030;
  public static final String VERSION_NAME = "4.7.3";
  public static final String BASE_URL = System.getProperty("adr.baseUrl", "https://backend.example/");
  public static final String PAYMENT_BASE = System.getProperty("adr.paymentBase", "https://www.airport.example");
  public static final String CMS_BASE = System.getProperty("adr.cmsBase", "https://cms.example/");
  public static final String KEY_TAXI_CIA = "TAXI_CIA_KEY_PLACEHOLDER";
  public static final String KEY_TAXI_FCO = "TAXI_FCO_KEY_PLACEHOLDER";
  public static final String KEY_NCC_CIA = "NCC_CIA_KEY_PLACEHOLDER";
  public static final String KEY_NCC_FCO = "NCC_FCO_KEY_PLACEHOLDER";
  public static final String KEY_AUTONOLEGGIO_CIA = "AUTONOLEGGIO_CIA_KEY_PLACEHOLDER";
  public static final String KEY_AUTONOLEGGIO_FCO = "AUTONOLEGGIO_FCO_KEY_PLACEHOLDER";
  public static final String KEY_CARSHARING_CIA = "CARSHARING_CIA_KEY_PLACEHOLDER";
  public static final String KEY_CARSHARING_FCO = "CARSHARING_FCO_KEY_PLACEHOLDER";
  public static final String MAR_URL = "https://portal.example/";
  public static final String TILES_URL = "https://backend.example/tileserver/{f}/{z}/{x}/{y}.png";
  public static final String TRAFIC_TILES_URL = "https://backend.example/ADR_Middleware/services/infoblu-parkit/transportation/tile/z/{z}/x/{x}/y/{y}?ts={ts}";
  public static final Boolean PINNING = true;
}
