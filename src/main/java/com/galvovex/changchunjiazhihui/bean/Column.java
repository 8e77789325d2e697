package com.galvovex.changchunjiazhihui.bean;

import java.io.Serializable;

/**
 * A column as the lists and the column chooser hold it.
 */
public class Column implements Serializable {

    public int columnId;
    public String columnName;
    public String fullNodeName;
    public String columnStyle;
    public String keyword;
    public int hasSubColumn;
    public int topCount;
    public String showColRead;
    public String showColPubTime;
    public String colLifeBg;
    public boolean chosenColumn;

    public int getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getFullNodeName() {
        return fullNodeName;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getTopCount() {
        return topCount;
    }

    public int getColumnTopNum() {
        return topCount;
    }

    public boolean isChosencolumn() {
        return chosenColumn;
    }

    public void setChosenColumn(boolean chosenColumn) {
        this.chosenColumn = chosenColumn;
    }
}
