/*
 * Function1 used as a text change callback. It stores accepted text in a MutableState and then
 * calls the LoginViewModel's onInputChanged. Kinds 0 to 6 and 8 accept any non-null string. Kind 7
 * and every kind above 8 accept only strings of at most six digits. Any other string is dropped,
 * so the state keeps its last value and the view model is not notified. The state is written
 * before onInputChanged, so the view model is notified only after the new text is stored.
 */
package app.core;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextChangeHandler implements Function1 {
    public final byte kind;
    public final LoginViewModel listener;
    public final MutableState state;

    public TextChangeHandler(LoginViewModel listener, MutableState state, byte kind) {
        this.kind = kind;
        this.listener = listener;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        // Each kind uses the same state and listener fields and differs only in whether it filters
        // the text.
        switch (this.kind) {
            case 0:
                String text0 = (String)value;
                // getClass acts as a null check, so a null string throws NullPointerException
                // before the state is touched.
                text0.getClass();
                this.state.setValue(text0);
                this.listener.onInputChanged();
                return Unit.INSTANCE;
            case 1:
                String text1 = (String)value;
                text1.getClass();
                this.state.setValue(text1);
                this.listener.onInputChanged();
                return Unit.INSTANCE;
            case 2:
                String text2 = (String)value;
                text2.getClass();
                this.state.setValue(text2);
                this.listener.onInputChanged();
                return Unit.INSTANCE;
            case 3:
                String text3 = (String)value;
                text3.getClass();
                this.state.setValue(text3);
                this.listener.onInputChanged();
                return Unit.INSTANCE;
            case 4:
                String text4 = (String)value;
                text4.getClass();
                this.state.setValue(text4);
                this.listener.onInputChanged();
                return Unit.INSTANCE;
            case 5:
                String text5 = (String)value;
                text5.getClass();
                this.state.setValue(text5);
                this.listener.onInputChanged();
                return Unit.INSTANCE;
            case 6:
                String text6 = (String)value;
                text6.getClass();
                this.state.setValue(text6);
                this.listener.onInputChanged();
                return Unit.INSTANCE;
            case 7:
                String code = (String)value;
                code.getClass();
                // Accept only up to six digits
                if (code.length() <= 6) {
                    // Scans each character and breaks out at the first non-digit without updating.
                    // For example, "0421" is stored, "12a" is dropped, and "1234567" never reaches
                    // the scan.
                    int index = 0;

                    // The else branch is reached only after every character passes. An empty
                    // string goes there at once, so "" is accepted and clears the field.
                    while(true) {
                        if (index < code.length()) {
                            // Character.isDigit accepts any Unicode decimal digit, not only ASCII
                            // 0 to 9, so such characters pass this check too.
                            if (Character.isDigit(code.charAt(index))) {
                                ++index;
                                continue;
                            }
                        } else {
                            this.state.setValue(code);
                            this.listener.onInputChanged();
                        }
                        break;
                    }
                }

                return Unit.INSTANCE;
            case 8:
                String text8 = (String)value;
                text8.getClass();
                this.state.setValue(text8);
                this.listener.onInputChanged();
                return Unit.INSTANCE;
            // Every kind above 8 applies the same six-digit rule as kind 7.
            default:
                String otherCode = (String)value;
                otherCode.getClass();
                // Accept only up to six digits
                if (otherCode.length() <= 6) {
                    int otherIndex = 0;

                    while(true) {
                        if (otherIndex < otherCode.length()) {
                            if (Character.isDigit(otherCode.charAt(otherIndex))) {
                                ++otherIndex;
                                continue;
                            }
                        } else {
                            this.state.setValue(otherCode);
                            this.listener.onInputChanged();
                        }
                        break;
                    }
                }

                return Unit.INSTANCE;
        }
    }
}
