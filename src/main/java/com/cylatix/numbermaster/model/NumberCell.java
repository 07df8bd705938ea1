/*
 * A board cell holding an integer value, where 0 means empty, plus an independent flag; cells sort
 * in ascending order of value.
 */
package com.cylatix.numbermaster.model;

public class NumberCell implements Comparable<NumberCell> {
    private int value;
    private boolean flagged;
    /**
     * Package-visible and normally kept in step with value by setValue; writing it directly breaks
     * that link.
     */
    boolean isFilled;

    public NumberCell() {
        flagged = false;
        isFilled = false;
    }

    public int getValue() {
        return this.value;
    }

    @Override
    public int compareTo(NumberCell otherCell) {
        return getValue() - otherCell.getValue();
    }

    public void setValue(int number) {
        value = number;
        isFilled = value != 0;
    }

    public void setFlagged(boolean state) {
        flagged = state;
    }

    public boolean isFilled() {
        return isFilled;
    }

    public boolean isFlagged() {
        return flagged;
    }
}
