/*
 * Contract for asking a presenter to fetch a list of strings.
 */
package com.meltevel.intellectualproperty.file.contract;

public interface StringListPresenter {
    void loadStringList();
}
