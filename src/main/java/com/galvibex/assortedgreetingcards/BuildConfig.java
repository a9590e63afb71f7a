package com.galvibex.assortedgreetingcards;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
