package com.zoho.writer.docTree

import kotlinx.serialization.Serializable

/**
 * The format returned where a node has none: serialises as {}.
 */
@Serializable
class EmptyObject
