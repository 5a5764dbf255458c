// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: the "previewinfo" resource, its attributes as the server sends them.
package com.zoho.teamdrive.sdk.model;

import java.util.*;
import com.github.jasminb.jsonapi.annotations.Type;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zoho.teamdrive.sdk.util.*;

@Type("previewinfo")
@JsonIgnoreProperties(ignoreUnknown = true)
public class PreviewInfo extends BaseModel {
    public String previewUrl;
    public String printUrl;
    public String statusCode;
    public String thumbUrl;
    public String posterImage;
    public String downloadUrl;
    public String pubsubKey;
    public String pubsubUri;
    public String previewDataUrl;
    public String fileSizeBytes;
    public String fileSize;
    public String pubsubConfig;
    public String password;
    public String conversionSizeLimit;
    public String previewStatus;

    public String getPreviewUrl() { return previewUrl; }
    public void setPreviewUrl(String previewUrl) { this.previewUrl = previewUrl; }
    public String getPrintUrl() { return printUrl; }
    public void setPrintUrl(String printUrl) { this.printUrl = printUrl; }
    public String getStatusCode() { return statusCode; }
    public void setStatusCode(String statusCode) { this.statusCode = statusCode; }
    public String getThumbUrl() { return thumbUrl; }
    public void setThumbUrl(String thumbUrl) { this.thumbUrl = thumbUrl; }
    public String getPosterImage() { return posterImage; }
    public void setPosterImage(String posterImage) { this.posterImage = posterImage; }
    public String getDownloadUrl() { return downloadUrl; }
    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
    public String getPubsubKey() { return pubsubKey; }
    public void setPubsubKey(String pubsubKey) { this.pubsubKey = pubsubKey; }
    public String getPubsubUri() { return pubsubUri; }
    public void setPubsubUri(String pubsubUri) { this.pubsubUri = pubsubUri; }
    public String getPreviewDataUrl() { return previewDataUrl; }
    public void setPreviewDataUrl(String previewDataUrl) { this.previewDataUrl = previewDataUrl; }
    public String getFileSizeBytes() { return fileSizeBytes; }
    public void setFileSizeBytes(String fileSizeBytes) { this.fileSizeBytes = fileSizeBytes; }
    public String getFileSize() { return fileSize; }
    public void setFileSize(String fileSize) { this.fileSize = fileSize; }
    public String getPubsubConfig() { return pubsubConfig; }
    public void setPubsubConfig(String pubsubConfig) { this.pubsubConfig = pubsubConfig; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getConversionSizeLimit() { return conversionSizeLimit; }
    public void setConversionSizeLimit(String conversionSizeLimit) { this.conversionSizeLimit = conversionSizeLimit; }
    public String getPreviewStatus() { return previewStatus; }
    public void setPreviewStatus(String previewStatus) { this.previewStatus = previewStatus; }
    public boolean isdeveloperFile;
    public boolean iscopyprotectedFile;
    public boolean isIsdeveloperFile() { return isdeveloperFile; }
    public boolean isIscopyprotectedFile() { return iscopyprotectedFile; }
    public void setIsdeveloperFile(boolean isdeveloperFile) { this.isdeveloperFile = isdeveloperFile; }
    public void setIscopyprotectedFile(boolean iscopyprotectedFile) { this.iscopyprotectedFile = iscopyprotectedFile; }
}
