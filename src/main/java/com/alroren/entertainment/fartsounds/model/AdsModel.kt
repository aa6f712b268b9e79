/*
 * An IModel with no state, usable wherever IModel is expected.
 */
package com.alroren.entertainment.fartsounds.model

class AdsModel : IModel
