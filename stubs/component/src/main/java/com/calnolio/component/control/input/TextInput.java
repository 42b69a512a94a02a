// Stand-in for the UI toolkit's TextInput (com.calnolio.component): holds its prompt, type and text; the host types by setting `text`.
package com.calnolio.component.control.input;

import com.calnolio.base.collection.solo.WObject;
import com.calnolio.base.string.Text;
import com.calnolio.document.attribute.InputType;
import com.calnolio.document.element.component.Component;

public final class TextInput extends Component {
    // host side: the prompt and input type it was made with
    public final String prompt;
    public final InputType inputType;
    public final WObject<Text> text;

    private TextInput(String prompt, String text, InputType inputType) {
        this.prompt = prompt;
        this.inputType = inputType;
        this.text = WObject.of(Text.of(text));
    }

    public static TextInput of(String prompt, String text, InputType inputType) {
        return new TextInput(prompt, text, inputType);
    }
}
