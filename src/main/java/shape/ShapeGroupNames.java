/*
 * Key names for shape group JSON, matched by list index.
 */
package shape;

import com.airbnb.lottie.parser.moshi.JsonReader.Options;

public abstract class ShapeGroupNames {

  public static final Options NAMES = Options.of("nm", "hd", "it");
}
