/*
 * Holds a user's account details (account type, teams, products and status flags), with helpers
 * that check Docs access and look up a product name by product type.
 */
package com.zoho.writer.zeditor.model

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention.SOURCE
import org.json.JSONObject

data class AccountInfo(
	@param:AccountType
	val accountType: Int,
	val currentTeam: Team?,
	val preferredTeam: Team?,
	val teams: MutableList<Team>,
	val products: MutableList<Product>,
	val preferredProduct: Int,
	val lastViewedTeam: Team?,
	val isDmsAvailable: Boolean,
	val licenseStatus: Boolean
) {
	var rawJSON: JSONObject? = null

	/**
	 * True only for DOCS_ONLY and DOCS_AND_WORKDRIVE; GUEST and WORKDRIVE_ONLY give false.
	 */
	fun hasDocs(): Boolean {
		return accountType == DOCS_ONLY || accountType == DOCS_AND_WORKDRIVE
	}

	fun getDocsName(): String {
		products.forEach {
			// product type 0 is Docs
			if (it.type == 0) {
				return it.name
			}
		}
		// No matching product, or an empty list, yields an empty string; otherwise the first match
		// in list order wins.
		return ""
	}

	fun getWorkDriveName(): String {
		products.forEach {
			// product type 1 is WorkDrive
			if (it.type == 1) {
				return it.name
			}
		}
		return ""
	}

	companion object {
		const val GUEST = 0
		const val DOCS_ONLY = 1
		const val DOCS_AND_WORKDRIVE = 2
		const val WORKDRIVE_ONLY = 3

		@Retention(SOURCE)
		@IntDef(GUEST, DOCS_ONLY, DOCS_AND_WORKDRIVE, WORKDRIVE_ONLY)
		annotation class AccountType
	}
}
