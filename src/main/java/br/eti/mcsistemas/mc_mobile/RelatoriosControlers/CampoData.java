/*
 * Attaches a date picker to an EditText through liga, the only entry point. Every time the field
 * gains focus, a new Dialog holding a MaterialCalendarView is built and shown. Picking a day
 * writes the text, closes the dialog, drops the field's focus and clicks the given consult view,
 * so the report reloads with the new date.
 */
package br.eti.mcsistemas.mc_mobile.RelatoriosControlers;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import br.eti.mcsistemas.mc_mobile.R;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

/**
 * A date filter of the reports: the field takes no typing, its focus opens the calendar dialog,
 * and the picked day goes into it as d/M/yyyy, as in ListaPedidos, before the report is consulted
 * again.
 */
class CampoData {

    static void liga(final Context contexto, final EditText campo, final View btnconsulta) {
        // With no key listener, typing does nothing, and the text comes only from the calendar or
        // from setText.
        campo.setKeyListener(null);
        campo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus opens the dialog; the focus loss caused by clearFocus after a
                // pick is ignored.
                if (hasFocus) {
                    AbreCalendario(contexto, campo, btnconsulta);
                }
            }
        });
    }

    private static void AbreCalendario(Context contexto, final EditText campo, final View btnconsulta) {
        final Dialog calendario = new Dialog(contexto);
        calendario.requestWindowFeature(Window.FEATURE_NO_TITLE);
        calendario.setContentView(R.layout.calendario);
        calendario.show();

        MaterialCalendarView calendarView = calendario.findViewById(R.id.cv_calendario);
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                Integer mesint = date.getMonth();
                // The +1 shows that the library counts months from zero: index 2 becomes 3. There
                // is no zero padding, so day 5 is written "5", not "05".
                mesint = mesint + 1;
                campo.setText(date.getDay() + "/" + mesint.toString() + "/" + date.getYear());
                calendario.cancel();
                // Without clearFocus the field would keep its focus, and a second tap would not
                // fire onFocusChange, so the calendar could not be reopened.
                campo.clearFocus();
                // Called after setText, so the consult reads the date just picked.
                btnconsulta.callOnClick();
            }
        });
    }
}
