/*
 * Static helpers for global search. One is a fixed map from four search categories to
 * configurations built from each category's own search elements. The other cuts a one-line snippet
 * of about maxLength characters around a case-insensitive match and marks trimmed ends with [...].
 */
package pl.dormezo.mpp.mp.service.globalsearch.util;

import com.google.common.collect.ImmutableMap;

import java.util.Arrays;
import java.util.Map;

import pl.dormezo.mpp.mp.search.global.configuration.CategoryConfiguration;
import pl.dormezo.mpp.mp.search.global.configuration.GlobalSearchCategory;

public class GlobalSearchUtil {

    /**
     * Throws, so the class cannot be instantiated even through reflection.
     */
    private GlobalSearchUtil() {
        throw new UnsupportedOperationException();
    }

    public static final Map<GlobalSearchCategory, CategoryConfiguration> BASIC_CONFIGURATION_MAPPING = ImmutableMap.of(
            GlobalSearchCategory.PARAMETER, new CategoryConfiguration(Arrays.asList(GlobalSearchCategory.PARAMETER.getSearchElements())),
            GlobalSearchCategory.FUNCTION, new CategoryConfiguration(Arrays.asList(GlobalSearchCategory.FUNCTION.getSearchElements())),
            GlobalSearchCategory.DOMAIN, new CategoryConfiguration(Arrays.asList(GlobalSearchCategory.DOMAIN.getSearchElements())),
            GlobalSearchCategory.CONTEXT, new CategoryConfiguration(Arrays.asList(GlobalSearchCategory.CONTEXT.getSearchElements()))
    );

    /**
     * Cuts matched phrase with context.
     *
     * @param content      value
     * @param searchPhrase search phrase
     * @param maxLength    max length
     * @return after cut.
     */
    public static String cutMatchedPart(String content, String searchPhrase, int maxLength) {
        // Newlines become spaces so the snippet stays on one line.
        String value = content.replace('\n', ' ');
        String valueLowercase = value.toLowerCase();
        String searchLowercase = searchPhrase.toLowerCase();
        int vlen = valueLowercase.length();
        int slen = searchLowercase.length();
        int ixBeg = valueLowercase.indexOf(searchLowercase);
        int ixEnd = ixBeg + slen;
        // Without a match the result is the first maxLength characters, or the whole text if it is
        // shorter, because the -1 start clamps to 0 below.
        if (ixBeg < 0) {
            ixEnd = Math.min(maxLength, vlen);
        }
        // Padding is first split evenly around the match, and any share lost at an edge then goes
        // to the other side: for abcdefghij, ab and maxLength 6 the window grows to 0..4, then
        // 0..6, giving abcdef [...].
        int padding = maxLength - (ixEnd - ixBeg);
        ixBeg = Math.max(ixBeg - padding / 2, 0);
        ixEnd = Math.min(ixEnd + padding / 2, vlen);
        padding = maxLength - (ixEnd - ixBeg);
        if (ixBeg > 0) {
            ixBeg = Math.max(ixBeg - padding, 0);
        } else if (ixEnd < vlen) {
            ixEnd = Math.min(ixEnd + padding, vlen);
        }
        String prefix = ixBeg == 0 ? "" : "[...] ";
        String suffix = ixEnd == vlen ? "" : " [...]";
        return prefix + value.substring(ixBeg, ixEnd) + suffix;
    }

}
