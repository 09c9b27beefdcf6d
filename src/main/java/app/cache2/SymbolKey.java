/*
 * Groups a token list, a symbol character, a weight and family and style names; only the symbol,
 * style and family feed its hash.
 */
package app.cache2;

import java.util.ArrayList;

public final class SymbolKey {
    public final ArrayList tokens;
    public final char symbol;
    public final double weight;
    public final String family;
    public final String style;

    public SymbolKey(ArrayList tokens, char symbol, double weight, String family, String style) {
        this.tokens = tokens;
        this.symbol = symbol;
        this.weight = weight;
        this.family = family;
        this.style = style;
    }

    public static int hashOf(char symbol, String style, String family) {
        // With symbol 'A' (65), style "b" and family "c": (65*31 + 98)*31 + 99 = 65602; a null
        // style or family throws, and int overflow wraps silently.
        int partial = (symbol * 31 + style.hashCode()) * 31;
        return family.hashCode() + partial;
    }

    @Override
    public final int hashCode() {
        return hashOf(this.symbol, this.style, this.family);
    }
}
