/*
 * Declares an empty marker interface that the model classes implement.
 */
package com.alroren.entertainment.fartsounds.model

interface IModel
