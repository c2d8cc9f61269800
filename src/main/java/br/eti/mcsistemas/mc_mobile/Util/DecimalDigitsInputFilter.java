package br.eti.mcsistemas.mc_mobile.Util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Limits a numeric EditText to a number of digits before and after the decimal separator. Both
 * '.' and ',' count as the separator, since the readers replace ',' with '.'; a separator needs a
 * digit before it, as the readers parse the text as a number. An edit whose result would break
 * the limits is rejected whole.
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private final Pattern padrao;

    public DecimalDigitsInputFilter(int digitosAntes, int digitosDepois) {
        padrao = Pattern.compile("([0-9]{1," + digitosAntes + "}([.,][0-9]{0," + digitosDepois + "})?)?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String resultado = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (padrao.matcher(resultado).matches()) {
            return null;
        }
        // Keeping the replaced part of dest undoes the edit, a deletion included.
        return dest.subSequence(dstart, dend);
    }
}
