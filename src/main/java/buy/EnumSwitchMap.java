package buy;

import header.HeaderVideoType;
import header.HeaderVideoType; // media.VideoOption: the decompiler's name for HeaderVideoType

public abstract class EnumSwitchMap {

  public static final int[] $SwitchMap$header$HeaderVideoType;

  static {
    // Sized by the enum's constant count. Constants without a mapping stay 0.
    int[] numArray = new int[HeaderVideoType.values().length];
    try {
      // Index 1 is the ordinal of HeaderVideoType.SECOND
      HeaderVideoType option = HeaderVideoType.SECOND;
      numArray[1] = 1;
    } catch (NoSuchFieldError ignore) {
    }
    $SwitchMap$header$HeaderVideoType = numArray;
  }
}
