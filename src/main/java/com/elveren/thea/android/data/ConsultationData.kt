/*
 * Holds a fixed, in-memory list of Consultation records built entirely from literal values, with
 * no loading or I/O.
 */
package com.elveren.thea.android.data

import com.elveren.thea.android.model.Consultation

/**
 * The list keeps declaration order and includes repeated identical rows, and dates stay as
 * dd-MM-yyyy strings rather than parsed dates.
 */
val consultations = listOf(
    Consultation("Jean", "Dupont", 0, "19-03-2020", 35, 1, "Toux", "Dr Lambert", 3, 4),
    Consultation("Jean", "Dupont", 0, "19-03-2020", 35, 1, "Toux", "Dr Lambert", 3, 4),
    Consultation("Anne", "Durand", 0, "17-07-2020", 30, 0, "Allergie", "Dr Girard", 4, 4),
    Consultation("Anne", "Durand", 0, "17-07-2020", 30, 0, "Allergie", "Dr Girard", 4, 4),
    Consultation("Sophie", "Bernard", 0, "30-04-2020", 32, 1, "Paludisme", "Dr Roux", 6, 4),
    Consultation("Lucie", "Moreau", 0, "09-02-2020", 45, 0, "Gynecologie", "Dr Fontaine", 3, 4),
    Consultation("Marc", "Petit", 0, "19-03-2020", 25, 1, "Gastro Entrerite", "Dr Roux", 3, 4)
)
