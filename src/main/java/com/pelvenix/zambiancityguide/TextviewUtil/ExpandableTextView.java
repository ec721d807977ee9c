package com.pelvenix.zambiancityguide.TextviewUtil;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelvenix.zambiancityguide.R;

/**
* Class that enables only a portion of text to be "trimmed"
* by displaying the trimmed portion followed by an ellipsis.
* Also, make the effective text expandable and collapsable by tapping on the textview.
*/
public class ExpandableTextView extends AppCompatTextView {
 /**
  * True shows the trimmed text; each tap flips it.
  */
 private boolean expanded = true;
 private int trimLength;
 private CharSequence originalText;
 private CharSequence displayText;
 private BufferType bufferType;

 public ExpandableTextView(Context context) {
     this(context, null);
 }

 public ExpandableTextView(Context context, AttributeSet attrs) {
     super(context, attrs);
     TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
     // First attribute of R.styleable.ExpandableTextView; defaults to 100 characters. A text the
     // layout sets reaches setText during super, before this, so it is trimmed again here.
     setTrimLength(ta.getInt(0, 100));
     ta.recycle();

     setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
             expanded = !expanded;
             updateDisplay();
             requestFocusFromTouch();
         }
     });
 }

 /**
  * Reads originalText, not the argument, so originalText must be set first. With trimLength 100, a
  * 150-character text keeps 101 characters plus the dots.
  */
 private CharSequence buildTrimmedText(CharSequence text) {
     if (originalText != null && originalText.length() > trimLength) {
         // Keep the first characters and append an ellipsis.
         return new SpannableStringBuilder(originalText, 0, trimLength+1)
                 .append(".....");
     }
     return originalText;
 }

 private void updateDisplay() {
     // Calls super.setText to skip the override, which would otherwise overwrite originalText with
     // the shown text. The stored bufferType is reused on each toggle.
     super.setText(getDisplayableText(), bufferType);
 }

 private CharSequence getDisplayableText() {
     return expanded ? displayText : originalText;
 }

 public CharSequence getOriginalText() {
     return originalText;
 }

 public int getTrimLength() {
     return trimLength;
 }

 @Override
 public void setText(CharSequence text, BufferType type) {
     originalText = text;
     displayText = buildTrimmedText(text);
     bufferType = type;
     updateDisplay();
 }

 public void setTrimLength(int trimLength) {
     this.trimLength = trimLength;
     displayText = buildTrimmedText(originalText);
     updateDisplay();
 }
}
