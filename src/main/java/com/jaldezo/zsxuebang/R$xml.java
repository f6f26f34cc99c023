/*
 * Holds three consecutive int identifiers; their 0x7f12 prefix keeps them apart from the 0x7f0f
 * string values.
 */
package com.jaldezo.zsxuebang;

public final class R$xml {
  public static final int filepaths = 0x7f120000;

  public static final int network_security_config = 0x7f120001;

  public static final int permission_file_paths = 0x7f120002;

  private R$xml() {}
}
