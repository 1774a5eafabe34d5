package com.pellaria.dualspace.Fragment.Notes.listnotes;

public class ListNotesPresenter {
}
