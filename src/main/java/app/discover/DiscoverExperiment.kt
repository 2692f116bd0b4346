package app.discover

import app.contactus.StoreRepository
import experiments.Experiments

/** The Discover layout experiment this install is in ("default" when none): it keys the Discover feedback popup. */
fun StoreRepository.getExperiment(): String = Experiments.config.getVariant("Discover_Layout") ?: "default"
