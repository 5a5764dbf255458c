package com.zoho.writer.zeditor.collaboration

/** A user who has worked on the document: the ids of their sessions (uuids), their name and colour. */
data class CollaboratorInfo(val uuID: String, val name: String, val color: String)
