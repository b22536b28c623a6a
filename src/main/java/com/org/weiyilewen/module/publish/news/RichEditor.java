/*
 * Runs the rich-text editing page inside this WebView and exchanges scripts with it. Java-side
 * calls become small scripts passed through exec, which queues them in pending until
 * onPageFinished sets ready and runs the queue in order. The page answers through the Bridge
 * object, which moves each callback onto the main thread before updating contents or calling a
 * listener, and contents mirrors the page's HTML so getHtml needs no round trip.
 */
package com.org.weiyilewen.module.publish.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A rich-text editor: an editable page in a WebView. The toolbar calls format the selection
 * (bold, italic, underline, strike-through, bullet and numbered lists, undo, redo) and pictures go
 * in at the caret. The HTML is kept here too: getHtml returns what setHtml set, updated with every
 * change typed on the page, which the OnTextChangeListener hears; the OnDecorationStateListener
 * hears the formats at the caret, and the ImageClickListener the address of a tapped picture.
 * Calls made before the page has loaded run once it has.
 */
public class RichEditor extends WebView {

    /** The formats reported at the caret. */
    public enum Type {
        /**
         * Constant names must match the strings RE.state sends, since Type.valueOf parses them and
         * throws on an unknown name.
         */
        BOLD, ITALIC, UNDERLINE, STRIKETHROUGH, ORDEREDLIST, UNORDEREDLIST
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    public interface OnDecorationStateListener {
        /**
         * types lists the formats active at the caret and is empty when none is.
         */
        void onStateChangeListener(RichEditor editor, String text, List<Type> types);
    }

    public interface ImageClickListener {
        void onImageClick(String url);
    }

    /**
     * The name under which Bridge is exposed to the page; the page script calls it by this same
     * name.
     */
    private static final String BRIDGE = "RichEditorBridge";
    /**
     * RE.state gathers active document commands into a comma-separated list such as "BOLD,ITALIC"
     * and sends it with the HTML; input events report both text and state, keyup and click report
     * only state. RE.insertHtml focuses the editor first so the insertion lands inside it, and
     * RE.focus collapses a range over the contents to put the caret at the end.
     */
    private static final String EDITOR_HTML = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, user-scalable=no\">"
            + "<style>html,body{margin:0;padding:0;}"
            + "#editor{outline:0;min-height:100%;word-wrap:break-word;}"
            + "#editor:empty:before{content:attr(placeholder);color:#a0a6b1;}"
            + "img{max-width:100%;}</style></head><body>"
            + "<div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var RE={};RE.editor=document.getElementById('editor');"
            + "RE.state=function(){var t=[];var c={bold:'BOLD',italic:'ITALIC',underline:'UNDERLINE',"
            + "strikeThrough:'STRIKETHROUGH',insertOrderedList:'ORDEREDLIST',insertUnorderedList:'UNORDEREDLIST'};"
            + "for(var k in c){if(document.queryCommandState(k)){t.push(c[k]);}}"
            + BRIDGE + ".onStateChange(RE.editor.innerHTML,t.join(','));};"
            + "RE.changed=function(){" + BRIDGE + ".onTextChange(RE.editor.innerHTML);RE.state();};"
            + "RE.editor.addEventListener('input',RE.changed);"
            + "RE.editor.addEventListener('keyup',RE.state);"
            + "RE.editor.addEventListener('click',function(e){RE.state();"
            + "if(e.target.tagName==='IMG'){" + BRIDGE + ".onImageClick(e.target.getAttribute('src'));}});"
            + "RE.exec=function(c){document.execCommand(c,false,null);RE.changed();};"
            + "RE.insertHtml=function(h){RE.editor.focus();document.execCommand('insertHTML',false,h);RE.changed();};"
            + "RE.focus=function(){RE.editor.focus();var r=document.createRange();r.selectNodeContents(RE.editor);"
            + "r.collapse(false);var s=window.getSelection();s.removeAllRanges();s.addRange(r);};"
            + "</script></body></html>";

    /**
     * Starts as ""; replaced by setHtml and by every text report from the page.
     */
    private String contents = "";
    /**
     * Scripts waiting for the page to load, run in the order added.
     */
    private final List<String> pending = new ArrayList<>();
    private boolean ready;
    private OnTextChangeListener onTextChangeListener;
    private OnDecorationStateListener onDecorationStateListener;
    private ImageClickListener imageClickListener;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), BRIDGE);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // ready is set before the queue is run so calls from now on go straight to the
                // page; clearing afterwards drops the scripts already run.
                ready = true;
                for (String script : pending) {
                    evaluateJavascript(script, null);
                }
                pending.clear();
            }
        });
        loadDataWithBaseURL("file:///android_asset/", EDITOR_HTML, "text/html", "utf-8", null);
    }

    /** Calls from the page arrive on a background thread and are handed to the main thread. */
    private class Bridge {
        @JavascriptInterface
        public void onTextChange(final String html) {
            post(new Runnable() {
                @Override
                public void run() {
                    // contents is updated even with no listener set, which keeps getHtml current.
                    contents = html;
                    if (onTextChangeListener != null) {
                        onTextChangeListener.onTextChange(html);
                    }
                }
            });
        }

        @JavascriptInterface
        public void onStateChange(final String html, final String typeNames) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (onDecorationStateListener == null) {
                        return;
                    }
                    List<Type> types = new ArrayList<>();
                    // "BOLD,ITALIC" becomes [BOLD, ITALIC]; an empty string splits into one empty
                    // name, which is skipped, so no active format gives an empty list.
                    for (String name : typeNames.split(",")) {
                        if (!name.isEmpty()) {
                            types.add(Type.valueOf(name));
                        }
                    }
                    onDecorationStateListener.onStateChangeListener(RichEditor.this, html, types);
                }
            });
        }

        @JavascriptInterface
        public void onImageClick(final String url) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (imageClickListener != null) {
                        imageClickListener.onImageClick(url);
                    }
                }
            });
        }
    }

    private void exec(String script) {
        // Before the page has finished loading, the script is queued instead of run.
        if (ready) {
            evaluateJavascript(script, null);
        } else {
            pending.add(script);
        }
    }

    private static String quote(String text) {
        // Produces a double-quoted, escaped JavaScript string literal, so quotes or backslashes in
        // the text cannot end the script early.
        return JSONObject.quote(text);
    }

    private static String cssColor(int color) {
        // 0x80FF0000 gives 'rgba(255,0,0,0.5019608)': alpha 128 divided by 255 as a float.
        return String.format("'rgba(%d,%d,%d,%s)'", Color.red(color), Color.green(color), Color.blue(color),
                Color.alpha(color) / 255f);
    }

    public void setHtml(String html) {
        // Null becomes "", and contents is set at once so getHtml returns it even before the page
        // has loaded.
        contents = html == null ? "" : html;
        exec("RE.editor.innerHTML=" + quote(contents) + ";");
    }

    /** The editor's HTML; "" when empty. */
    public String getHtml() {
        return contents;
    }

    public void setPlaceholder(String placeholder) {
        exec("RE.editor.setAttribute('placeholder'," + quote(placeholder == null ? "" : placeholder) + ");");
    }

    public void setInputEnabled(boolean inputEnabled) {
        // The boolean joins the script as true or false.
        exec("RE.editor.contentEditable=" + inputEnabled + ";");
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling the view also stops editing inside the page.
        setInputEnabled(enabled);
    }

    /** Size in CSS pixels. */
    public void setEditorFontSize(int size) {
        exec("document.body.style.fontSize='" + size + "px';");
    }

    public void setEditorFontColor(int color) {
        exec("document.body.style.color=" + cssColor(color) + ";");
    }

    public void setEditorBackgroundColor(int color) {
        // Both the view's own background and the page body's change.
        setBackgroundColor(color);
        exec("document.body.style.backgroundColor=" + cssColor(color) + ";");
    }

    /** Padding of the text inside the page, in CSS pixels. */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // A superclass constructor can call setPadding before this class's field initializers run;
        // pending is still null then, so the view's padding is set instead of queuing a script.
        if (pending == null) {
            // called while the view is being built
            super.setPadding(left, top, right, bottom);
            return;
        }
        // CSS takes top, right, bottom, left: setPadding(10, 20, 30, 40) becomes '20px 30px 40px
        // 10px'.
        exec("RE.editor.style.padding='" + top + "px " + right + "px " + bottom + "px " + left + "px';");
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        onTextChangeListener = listener;
    }

    public void setOnDecorationChangeListener(OnDecorationStateListener listener) {
        onDecorationStateListener = listener;
    }

    public void setImageClickListener(ImageClickListener listener) {
        imageClickListener = listener;
    }

    public void focusEditor() {
        // The view takes focus first so key input reaches the page, then the caret moves to the
        // end.
        requestFocus();
        exec("RE.focus();");
    }

    public void scrollToBottom() {
        // Scrolls the WebView itself to its full content height, keeping the horizontal offset.
        scrollTo(getScrollX(), computeVerticalScrollRange());
    }

    public void undo() {
        // Each formatting call runs through RE.exec, which also reports the new HTML and formats
        // afterwards.
        exec("RE.exec('undo');");
    }

    public void redo() {
        exec("RE.exec('redo');");
    }

    public void setBold() {
        exec("RE.exec('bold');");
    }

    public void setItalic() {
        exec("RE.exec('italic');");
    }

    public void setUnderline() {
        exec("RE.exec('underline');");
    }

    public void setStrikeThrough() {
        exec("RE.exec('strikeThrough');");
    }

    public void setBullets() {
        // Bullets use insertUnorderedList, reported back as UNORDEREDLIST.
        exec("RE.exec('insertUnorderedList');");
    }

    public void setNumbers() {
        exec("RE.exec('insertOrderedList');");
    }

    /**
     * Puts the picture at url in its own paragraph at the caret. Without alt text it carries the
     * alt "dachshund", the markup the delete-picture popups look for.
     */
    public void insertImage(String url, String alt) {
        String html = "<br><img src=\"" + url + "\" alt=\"" + (alt == null || alt.isEmpty() ? "dachshund" : alt)
                + "\" style=\"max-width:100%; height:auto;\"><br><br>";
        // the page reports its own HTML once the picture is in
        contents = contents + html;
        // quote turns the markup into one string literal so its double quotes do not break the
        // call.
        exec("RE.insertHtml(" + quote(html) + ");");
    }
}
