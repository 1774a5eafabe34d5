package com.pellaria.dualspace.Model.Notes;

import io.realm.RealmObject;

public class Note extends RealmObject {
}
