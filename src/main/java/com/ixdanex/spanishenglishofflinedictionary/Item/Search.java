package com.ixdanex.spanishenglishofflinedictionary.Item;

/**
 * One dictionary entry: its id, the word and the meaning (HTML).
 */
public class Search {
    private String id;
    private String word;
    private String result;

    public Search(String id, String word, String result) {
        this.id = id;
        this.word = word;
        this.result = result;
    }

    public String getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public String getResult() {
        return result;
    }
}
