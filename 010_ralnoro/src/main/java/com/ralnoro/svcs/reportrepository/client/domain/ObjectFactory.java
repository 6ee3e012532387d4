package com.ralnoro.svcs.reportrepository.client.domain;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.ralnoro.svcs.reportrepository.client.domain package.
 * 
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	private final static QName _ServiceException_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"ServiceException");
	/**
	 * Request element for setting a single cache-item attribute. The plural form at line 240 is a
	 * different element with a different type.
	 */
	private final static QName _SetAttributeCacheItemServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"setAttributeCacheItemServiceInterfaceRequest");
	/**
	 * Request element for the clearCache operation of the repository factory service. It wraps
	 * ClearCacheRepositoryFactoryServiceInterfaceRequestType.
	 */
	private final static QName _ClearCacheRepositoryFactoryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"clearCacheRepositoryFactoryServiceInterfaceRequest");
	/**
	 * Request half of isDirectory on the directory service. The entry service has its own
	 * isDirectory request at line 78.
	 */
	private final static QName _IsDirectoryDirectoryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"isDirectoryDirectoryServiceInterfaceRequest");
	/**
	 * Request for listing the items of a cache. Listing caches in a cache set is the separate
	 * element at line 387.
	 */
	private final static QName _ListCacheItemsCacheServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"listCacheItemsCacheServiceInterfaceRequest");
	/**
	 * hasReportRepositoryService is a Boolean element. It shares a prefix with the request and
	 * response elements at lines 327 and 417, but it is a separate name and type.
	 */
	private final static QName _HasReportRepositoryService_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"hasReportRepositoryService");
	/**
	 * Response half of entryExists on the directory service. Its request is at line 300.
	 */
	private final static QName _EntryExistsDirectoryServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"entryExistsDirectoryServiceInterfaceResponse");
	/**
	 * Request half of getRootDirectory. Its response constant is at line 231.
	 */
	private final static QName _GetRootDirectoryRepositoryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getRootDirectoryRepositoryServiceInterfaceRequest");
	/**
	 * RepositoryCreateException is one of the capitalised fault names that all wrap ExceptionType.
	 * Only this QName distinguishes it from the others.
	 */
	private final static QName _RepositoryCreateException_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"RepositoryCreateException");
	/**
	 * entryPathUrl is a String element, separate from pathUrl and dirPathUrl. createEntryPathUrl
	 * declares it with String.class.
	 */
	private final static QName _EntryPathUrl_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"entryPathUrl");
	/**
	 * Plural getAttributes request for a cache item, distinct from the singular getAttribute
	 * request at line 360.
	 */
	private final static QName _GetAttributesCacheItemServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getAttributesCacheItemServiceInterfaceRequest");
	/**
	 * pingResult is a Boolean element. The ping request and response wrapper elements have their
	 * own constants at lines 393 and 252.
	 */
	private final static QName _PingResult_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"pingResult");
	/**
	 * Request half of renameTo on the directory service. Its response is at line 504.
	 */
	private final static QName _RenameToDirectoryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"renameToDirectoryServiceInterfaceRequest");
	/**
	 * Response half of getName on the repository service. Its request is at line 282.
	 */
	private final static QName _GetNameRepositoryServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getNameRepositoryServiceInterfaceResponse");
	/**
	 * KeywordList keeps the capital K of its declaration. It wraps KeywordListType, while a single
	 * Keyword is a plain String element with its own constant.
	 */
	private final static QName _KeywordList_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"KeywordList");
	/**
	 * RepositoryDeleteException wraps ExceptionType like the other faults. The element name is
	 * what callers inspect to tell it apart.
	 */
	private final static QName _RepositoryDeleteException_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"RepositoryDeleteException");
	/**
	 * Plural getAttributes request for an entry, distinct from the singular entry request at line
	 * 141.
	 */
	private final static QName _GetAttributesEntryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getAttributesEntryServiceInterfaceRequest");
	/**
	 * RepositoryException also wraps ExceptionType. Being the generic-sounding name does not make
	 * it a supertype of the other fault elements here.
	 */
	private final static QName _RepositoryException_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"RepositoryException");
	/**
	 * Request half of isDirectory on the entry service, separate from the directory-service
	 * element at line 33.
	 */
	private final static QName _IsDirectoryEntryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"isDirectoryEntryServiceInterfaceRequest");
	/**
	 * Request half of entryExists on the entry service. Its response is at line 303.
	 */
	private final static QName _EntryExistsEntryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"entryExistsEntryServiceInterfaceRequest");
	/**
	 * ContentException wraps ExceptionType. It is distinct from ContentFileException,
	 * ContentMalformedNameException and ContentNameNotFoundException.
	 */
	private final static QName _ContentException_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"ContentException");
	/**
	 * Request element for moveTo on the directory service. The target path travels in
	 * moveToDirPathUrl at line 435.
	 */
	private final static QName _MoveToDirectoryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"moveToDirectoryServiceInterfaceRequest");
	/**
	 * Response half of isDirectory on the entry service, paired with line 78.
	 */
	private final static QName _IsDirectoryEntryServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"isDirectoryEntryServiceInterfaceResponse");
	/**
	 * cacheNameList wraps CacheNameListType, not String. It is the list form of the cacheName
	 * element.
	 */
	private final static QName _CacheNameList_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"cacheNameList");
	/**
	 * entryExists is a Boolean element, separate from the entryExists request and response
	 * elements of the entry and directory services at lines 42, 81, 300 and 303.
	 */
	private final static QName _EntryExists_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"entryExists");
	/**
	 * sizeOfContent is the only element here wrapping a Long. createSizeOfContent must keep
	 * Long.class as its declared type to match.
	 */
	private final static QName _SizeOfContent_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"sizeOfContent");
	/**
	 * Request element for deleting project content, distinct from deleting an entry's content at
	 * line 390.
	 */
	private final static QName _DeleteProjectContentServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"deleteProjectContentServiceInterfaceRequest");
	/**
	 * UnsupportedOperationException here is an XML element name wrapping ExceptionType, not
	 * java.lang.UnsupportedOperationException.
	 */
	private final static QName _UnsupportedOperationException_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"UnsupportedOperationException");
	/**
	 * UserIdList is capitalised like UserId. It wraps UserIdListType, the list form, and is a
	 * separate element from the single UserId.
	 */
	private final static QName _UserIdList_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"UserIdList");
	/**
	 * Response half of ensurePath. Its request is at line 291.
	 */
	private final static QName _EnsurePathRepositoryServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"ensurePathRepositoryServiceInterfaceResponse");
	/**
	 * Response half of getCacheStatus. Its request is at line 411.
	 */
	private final static QName _GetCacheStatusRepositoryFactoryServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getCacheStatusRepositoryFactoryServiceInterfaceResponse");
	/**
	 * Response half of getProjectContent. Its request is at line 189.
	 */
	private final static QName _GetProjectContentServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getProjectContentServiceInterfaceResponse");
	/**
	 * Request half of existsCacheItem. Its response is at line 405.
	 */
	private final static QName _ExistsCacheItemCacheServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"existsCacheItemCacheServiceInterfaceRequest");
	/**
	 * Request half of getEntry on the repository service. Its response is at line 312.
	 */
	private final static QName _GetEntryRepositoryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getEntryRepositoryServiceInterfaceRequest");
	/**
	 * Request half of getRepositoryId. Its response is at line 474.
	 */
	private final static QName _GetRepositoryIdRepositoryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getRepositoryIdRepositoryServiceInterfaceRequest");
	/**
	 * Request half of createEntry on the directory service. Its response is at line 285.
	 */
	private final static QName _CreateEntryDirectoryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"createEntryDirectoryServiceInterfaceRequest");
	/**
	 * deleteCaches wraps a Boolean. A null passed to createDeleteCaches yields a nil element
	 * rather than false.
	 */
	private final static QName _DeleteCaches_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"deleteCaches");
	/**
	 * ContentFileException wraps ExceptionType. Its name must stay as declared in
	 * createContentFileException.
	 */
	private final static QName _ContentFileException_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"ContentFileException");
	/**
	 * setContent request for a cache item. The entry forms are at lines 396 and 186.
	 */
	private final static QName _SetContentCacheItemServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"setContentCacheItemServiceInterfaceRequest");
	/**
	 * Singular getAttribute request for an entry. Its response constant is at line 438.
	 */
	private final static QName _GetAttributeEntryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getAttributeEntryServiceInterfaceRequest");
	/**
	 * Request half of getDirectory on the repository service. Its response is at line 372.
	 */
	private final static QName _GetDirectoryRepositoryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getDirectoryRepositoryServiceInterfaceRequest");
	/**
	 * lockCacheItem request. Its counterpart unlockCacheItem is the separate element at line 237.
	 */
	private final static QName _LockCacheItemServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"lockCacheItemServiceInterfaceRequest");
	/**
	 * Response half of getParentEntry. Its request is at line 423.
	 */
	private final static QName _GetParentEntryEntryServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getParentEntryEntryServiceInterfaceResponse");
	/**
	 * rootFolderName is a String element, distinct from rootDirectory at line 273, which is also a
	 * String.
	 */
	private final static QName _RootFolderName_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"rootFolderName");
	/**
	 * Request half of the entry "SizeOfContent" operation (singular). Its response constant is at
	 * line 456.
	 */
	private final static QName _GetSizeOfContentEntryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getSizeOfContentEntryServiceInterfaceRequest");
	/**
	 * Response half of getName on the directory service. Its request is at line 234.
	 */
	private final static QName _GetNameDirectoryServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getNameDirectoryServiceInterfaceResponse");
	/**
	 * cacheItemExists is a Boolean element. The existsCacheItem request and response elements are
	 * separate names at lines 120 and 405.
	 */
	private final static QName _CacheItemExists_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"cacheItemExists");
	/**
	 * name is the shortest element name here and a String. reposName, repositoryName, dirName,
	 * entryName, projectName and newName are all different elements and must not be merged into
	 * it.
	 */
	private final static QName _Name_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"name");
	/**
	 * cacheNameExists is a Boolean element, separate from the existsCacheCacheSet request and
	 * response elements at lines 264 and 222.
	 */
	private final static QName _CacheNameExists_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"cacheNameExists");
	/**
	 * Request half of createDirectory. Its response is at line 348.
	 */
	private final static QName _CreateDirectoryDirectoryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"createDirectoryDirectoryServiceInterfaceRequest");
	/**
	 * ContentMalformedNameException wraps ExceptionType. Like every fault here, the name starts
	 * with a capital letter.
	 */
	private final static QName _ContentMalformedNameException_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"ContentMalformedNameException");
	/**
	 * Request half of getEntry on the directory service. Its response is at line 369.
	 */
	private final static QName _GetEntryDirectoryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getEntryDirectoryServiceInterfaceRequest");
	/**
	 * IllegalArgumentException here is an element name wrapping ExceptionType. It is unrelated to
	 * java.lang.IllegalArgumentException beyond the name.
	 */
	private final static QName _IllegalArgumentException_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"IllegalArgumentException");
	private final static QName _Keyword_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"Keyword");
	/**
	 * setContentWithOption request for an entry, a separate element from the plain setContent at
	 * line 396.
	 */
	private final static QName _SetContentWithOptionEntryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"setContentWithOptionEntryServiceInterfaceRequest");
	/**
	 * Request half of getProjectContent, paired with line 117.
	 */
	private final static QName _GetProjectContentServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getProjectContentServiceInterfaceRequest");
	/**
	 * "SizeOfContents" with a trailing s is the cache-item form. The entry form at lines 156 and
	 * 456 is "SizeOfContent", so the two spellings name different elements and must not be
	 * unified.
	 */
	private final static QName _GetSizeOfContentsCacheItemServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getSizeOfContentsCacheItemServiceInterfaceResponse");
	/**
	 * Response half of getHomeDirectory. Its request is at line 441.
	 */
	private final static QName _GetHomeDirectoryRepositoryServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getHomeDirectoryRepositoryServiceInterfaceResponse");
	/**
	 * attributes wraps AttributesType. A single entry uses the attributeEntry element at line 495
	 * with AttributeEntryType.
	 */
	private final static QName _Attributes_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"attributes");
	/**
	 * pathUrl is one of several String path elements: entryPathUrl, dirPathUrl, projectPathUrl and
	 * moveToDirPathUrl are separate names.
	 */
	private final static QName _PathUrl_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"pathUrl");
	/**
	 * writeProjectContent request. Reading is getProjectContent at line 189.
	 */
	private final static QName _WriteProjectContentServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"writeProjectContentServiceInterfaceRequest");
	/**
	 * isDirectory is a plain Boolean element, distinct from the isDirectory...Request and
	 * ...Response elements of the entry and directory services.
	 */
	private final static QName _IsDirectory_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"isDirectory");
	/**
	 * refreshPathUrl request on the repository service. It wraps
	 * RefreshPathUrlRepositoryServiceInterfaceRequestType.
	 */
	private final static QName _RefreshPathUrlRepositoryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"refreshPathUrlRepositoryServiceInterfaceRequest");
	/**
	 * Request for deleting a cache, distinct from deleting a single cache item at line 309.
	 */
	private final static QName _DeleteCacheServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"deleteCacheServiceInterfaceRequest");
	/**
	 * Response half of getContent on the entry service. Its request is at line 315.
	 */
	private final static QName _GetContentEntryServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getContentEntryServiceInterfaceResponse");
	/**
	 * dirName is a String element used through createDirName. It is distinct from the generic name
	 * element at line 165.
	 */
	private final static QName _DirName_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"dirName");
	/**
	 * Response half of existsCache on the cache set. Its request is at line 264.
	 */
	private final static QName _ExistsCacheCacheSetServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"existsCacheCacheSetServiceInterfaceResponse");
	/**
	 * homeDirectory is a String element, separate from the getHomeDirectory request and response
	 * wrappers at lines 441 and 195.
	 */
	private final static QName _HomeDirectory_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"homeDirectory");
	/**
	 * repositoryId is a String element. The getRepositoryId request and response wrappers are the
	 * separate elements at lines 126 and 474.
	 */
	private final static QName _RepositoryId_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"repositoryId");
	/**
	 * Response half of getRootDirectory, paired with the request at line 45.
	 */
	private final static QName _GetRootDirectoryRepositoryServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getRootDirectoryRepositoryServiceInterfaceResponse");
	/**
	 * Request half of getName on the directory service, paired with line 159.
	 */
	private final static QName _GetNameDirectoryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getNameDirectoryServiceInterfaceRequest");
	/**
	 * unlockCacheItem request, the counterpart to lockCacheItem at line 147.
	 */
	private final static QName _UnlockCacheItemServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"unlockCacheItemServiceInterfaceRequest");
	/**
	 * setAttributes, with an s, for a cache item. It wraps a different type than the singular
	 * setAttribute element at line 27.
	 */
	private final static QName _SetAttributesCacheItemServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"setAttributesCacheItemServiceInterfaceRequest");
	/**
	 * empty is a Boolean element used through createEmpty. It is unrelated to the isEmptyEntry
	 * request and response elements at lines 321 and 477.
	 */
	private final static QName _Empty_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"empty");
	/**
	 * Request for deleting an entry, distinct from deleteContent at line 390 and
	 * deleteTransientDataImported at line 342.
	 */
	private final static QName _DeleteEntryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"deleteEntryServiceInterfaceRequest");
	/**
	 * Request half of getReportRepository (singular). Its response is at line 279.
	 */
	private final static QName _GetReportRepositoryRepositoryFactoryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getReportRepositoryRepositoryFactoryServiceInterfaceRequest");
	/**
	 * Response half of pingDAVServerUtil. Its request is at line 393.
	 */
	private final static QName _PingDAVServerUtilServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"pingDAVServerUtilServiceInterfaceResponse");
	/**
	 * RepositoryDuplicateNameException wraps ExceptionType. Only this QName separates it from
	 * RepositoryIllegalNameException at line 384.
	 */
	private final static QName _RepositoryDuplicateNameException_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"RepositoryDuplicateNameException");
	/**
	 * Request half of getName on the entry service. Its response is at line 444.
	 */
	private final static QName _GetNameEntryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getNameEntryServiceInterfaceRequest");
	private final static QName _EnsureRepositoryContentExistsForrootfolderRepositoryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"ensureRepositoryContentExistsForrootfolderRepositoryServiceInterfaceRequest");
	/**
	 * Request half of existsCache on the cache set, paired with line 222.
	 */
	private final static QName _ExistsCacheCacheSetServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"existsCacheCacheSetServiceInterfaceRequest");
	/**
	 * Plural setAttributes request for an entry, distinct from the singular form at line 450.
	 */
	private final static QName _SetAttributesEntryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"setAttributesEntryServiceInterfaceRequest");
	/**
	 * RepositoryIOException keeps the upper-case IO. XML name matching is exact, so
	 * "RepositoryIoException" would be a different element.
	 */
	private final static QName _RepositoryIOException_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"RepositoryIOException");
	/**
	 * rootDirectory is a String element, separate from the getRootDirectory request and response
	 * wrappers at lines 45 and 231.
	 */
	private final static QName _RootDirectory_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"rootDirectory");
	/**
	 * Response half of getContent on a cache item. Its request is at line 483.
	 */
	private final static QName _GetContentCacheItemServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getContentCacheItemServiceInterfaceResponse");
	/**
	 * Response half of getReportRepository, paired with line 249.
	 */
	private final static QName _GetReportRepositoryRepositoryFactoryServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getReportRepositoryRepositoryFactoryServiceInterfaceResponse");
	/**
	 * Request half of getName on the repository service, paired with line 63.
	 */
	private final static QName _GetNameRepositoryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getNameRepositoryServiceInterfaceRequest");
	/**
	 * Response half of createEntry, paired with the request at line 129.
	 */
	private final static QName _CreateEntryDirectoryServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"createEntryDirectoryServiceInterfaceResponse");
	/**
	 * cacheName is a String element. Lists of names use the separate cacheNameList element at line
	 * 93.
	 */
	private final static QName _CacheName_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"cacheName");
	/**
	 * Request half of ensurePath, paired with the response at line 111.
	 */
	private final static QName _EnsurePathRepositoryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"ensurePathRepositoryServiceInterfaceRequest");
	/**
	 * loginId is a String element. The user id elements use UserIdType and are capitalised at line
	 * 480.
	 */
	private final static QName _LoginId_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"loginId");
	/**
	 * SecurityException is an element name wrapping ExceptionType, not
	 * java.lang.SecurityException.
	 */
	private final static QName _SecurityException_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"SecurityException");
	/**
	 * Request half of entryExists on the directory service, paired with the response at line 42.
	 */
	private final static QName _EntryExistsDirectoryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"entryExistsDirectoryServiceInterfaceRequest");
	/**
	 * Response half of entryExists on the entry service, paired with line 81.
	 */
	private final static QName _EntryExistsEntryServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"entryExistsEntryServiceInterfaceResponse");
	/**
	 * Request for delete on the directory service. The no-filter variant is the separate element
	 * at line 354.
	 */
	private final static QName _DeleteDirectoryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"deleteDirectoryServiceInterfaceRequest");
	/**
	 * Request for deleting a cache item, distinct from deleting a whole cache at line 213.
	 */
	private final static QName _DeleteCacheItemServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"deleteCacheItemServiceInterfaceRequest");
	/**
	 * Response half of getEntry on the repository service, paired with line 123.
	 */
	private final static QName _GetEntryRepositoryServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getEntryRepositoryServiceInterfaceResponse");
	/**
	 * Request half of getContent on the entry service, paired with line 216.
	 */
	private final static QName _GetContentEntryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getContentEntryServiceInterfaceRequest");
	/**
	 * repositoryName differs from reposName at line 357. Both are Strings, so using the wrong
	 * constant compiles but writes a differently named element.
	 */
	private final static QName _RepositoryName_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"repositoryName");
	/**
	 * Request half of isEmpty on the entry service. Its response is at line 477.
	 */
	private final static QName _IsEmptyEntryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"isEmptyEntryServiceInterfaceRequest");
	/**
	 * projectName is a String element. Keep it separate from projectPathUrl, since both take
	 * String and a swap would still compile.
	 */
	private final static QName _ProjectName_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"projectName");
	/**
	 * Request element whose name begins with hasReportRepositoryService. It wraps a structured
	 * request type, not the Boolean of line 39.
	 */
	private final static QName _HasReportRepositoryServiceRepositoryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"hasReportRepositoryServiceRepositoryServiceInterfaceRequest");
	/**
	 * createCache request on the cache set, separate from creating a cache item at line 516.
	 */
	private final static QName _CreateCacheCacheSetServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"createCacheCacheSetServiceInterfaceRequest");
	/**
	 * content is the only element here bound to byte[]. See createContent for how the bytes are
	 * written.
	 */
	private final static QName _Content_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"content");
	/**
	 * dirPathUrl is a String element, distinct from moveToDirPathUrl at line 435, which carries
	 * the move target.
	 */
	private final static QName _DirPathUrl_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"dirPathUrl");
	/**
	 * changeType is a String element. Any allowed values are not checked by this factory; it only
	 * wraps the String it is given.
	 */
	private final static QName _ChangeType_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"changeType");
	private final static QName _DeleteTransientDataImportedEntryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"deleteTransientDataImportedEntryServiceInterfaceRequest");
	/**
	 * RepositoryNotDirectoryException wraps ExceptionType. The name must match
	 * createRepositoryNotDirectoryException's declaration.
	 */
	private final static QName _RepositoryNotDirectoryException_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"RepositoryNotDirectoryException");
	/**
	 * Response half of createDirectory, paired with line 171.
	 */
	private final static QName _CreateDirectoryDirectoryServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"createDirectoryDirectoryServiceInterfaceResponse");
	/**
	 * cacheItemNameList wraps CacheItemNameListType. It is the list form of cacheItemName.
	 */
	private final static QName _CacheItemNameList_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"cacheItemNameList");
	/**
	 * deleteWithNoFilter request on the directory service, separate from the plain delete at line
	 * 306.
	 */
	private final static QName _DeleteWithNoFilterDirectoryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"deleteWithNoFilterDirectoryServiceInterfaceRequest");
	/**
	 * reposName and repositoryName at line 318 are two distinct String elements. Each must stay
	 * bound to its own create method.
	 */
	private final static QName _ReposName_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"reposName");
	/**
	 * Singular getAttribute request for a cache item. Its response constant is at line 501.
	 */
	private final static QName _GetAttributeCacheItemServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getAttributeCacheItemServiceInterfaceRequest");
	/**
	 * newName is a String element. The rename request elements at lines 60, 399 and 465 are
	 * separate wrapper types.
	 */
	private final static QName _NewName_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"newName");
	/**
	 * attrValue is the only element here declared as Object. See createAttrValue for what that
	 * means on the wire.
	 */
	private final static QName _AttrValue_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"attrValue");
	/**
	 * Response half of getEntry on the directory service, paired with line 177.
	 */
	private final static QName _GetEntryDirectoryServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getEntryDirectoryServiceInterfaceResponse");
	/**
	 * Response half of getDirectory on the repository service, paired with line 144.
	 */
	private final static QName _GetDirectoryRepositoryServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getDirectoryRepositoryServiceInterfaceResponse");
	/**
	 * Response half of getDirectoryFromName, paired with line 462.
	 */
	private final static QName _GetDirectoryFromNameRepositoryServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getDirectoryFromNameRepositoryServiceInterfaceResponse");
	/**
	 * cacheItemName is a String element. Lists of them use cacheItemNameList at line 351.
	 */
	private final static QName _CacheItemName_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"cacheItemName");
	/**
	 * closeRepository request. It wraps CloseRepositoryServiceInterfaceRequestType.
	 */
	private final static QName _CloseRepositoryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"closeRepositoryServiceInterfaceRequest");
	/**
	 * RepositoryIllegalNameException wraps ExceptionType and differs from
	 * RepositoryDuplicateNameException only by name.
	 */
	private final static QName _RepositoryIllegalNameException_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"RepositoryIllegalNameException");
	/**
	 * Request for listing caches in a cache set, distinct from listing cache items at line 36.
	 */
	private final static QName _ListCachesCacheSetServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"listCachesCacheSetServiceInterfaceRequest");
	/**
	 * Request for deleting an entry's content. Deleting the entry itself is line 246.
	 */
	private final static QName _DeleteContentEntryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"deleteContentEntryServiceInterfaceRequest");
	/**
	 * Request half of pingDAVServerUtil, paired with line 252.
	 */
	private final static QName _PingDAVServerUtilServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"pingDAVServerUtilServiceInterfaceRequest");
	/**
	 * setContent request for an entry, without the option of the WithOption variant at line 186.
	 */
	private final static QName _SetContentEntryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"setContentEntryServiceInterfaceRequest");
	/**
	 * Request half of renameTo on the entry service. Its response is at line 489.
	 */
	private final static QName _RenameToEntryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"renameToEntryServiceInterfaceRequest");
	/**
	 * entryName is a String element, distinct from name and newName even though all three wrap
	 * String.
	 */
	private final static QName _EntryName_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"entryName");
	/**
	 * Response half of existsCacheItem, paired with the request at line 120.
	 */
	private final static QName _ExistsCacheItemCacheServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"existsCacheItemCacheServiceInterfaceResponse");
	/**
	 * Response half of isDirectory on the directory service, paired with the request at line 33.
	 */
	private final static QName _IsDirectoryDirectoryServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"isDirectoryDirectoryServiceInterfaceResponse");
	/**
	 * Request half of getCacheStatus, paired with line 114.
	 */
	private final static QName _GetCacheStatusRepositoryFactoryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getCacheStatusRepositoryFactoryServiceInterfaceRequest");
	/**
	 * reposNameList wraps ReposNameListType. It is the list form matching the single reposName
	 * String element.
	 */
	private final static QName _ReposNameList_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"reposNameList");
	/**
	 * Response half of the operation whose request is at line 327. The element name and its type
	 * must stay paired through createHasReportRepositoryServiceRepositoryServiceInterfaceResponse.
	 */
	private final static QName _HasReportRepositoryServiceRepositoryServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"hasReportRepositoryServiceRepositoryServiceInterfaceResponse");
	/**
	 * RepositoryNotFoundException wraps ExceptionType, like ContentNameNotFoundException at line
	 * 468. The two are told apart only by name.
	 */
	private final static QName _RepositoryNotFoundException_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"RepositoryNotFoundException");
	/**
	 * Request half of getParentEntry, paired with line 150.
	 */
	private final static QName _GetParentEntryEntryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getParentEntryEntryServiceInterfaceRequest");
	/**
	 * cacheStatus is a String element. The getCacheStatus request and response wrappers have their
	 * own constants at lines 411 and 114.
	 */
	private final static QName _CacheStatus_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"cacheStatus");
	/**
	 * Request half of existsProjectContent. Its response is at line 486.
	 */
	private final static QName _ExistsProjectContentServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"existsProjectContentServiceInterfaceRequest");
	/**
	 * attrName is a String element. Its partner attrValue at line 366 is declared as Object, not
	 * String.
	 */
	private final static QName _AttrName_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"attrName");
	/**
	 * moveToDirPathUrl is the String element for a move target. It is not the moveToDirectory
	 * request element at line 87.
	 */
	private final static QName _MoveToDirPathUrl_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"moveToDirPathUrl");
	/**
	 * Response half of the entry getAttribute operation whose request is at line 141.
	 */
	private final static QName _GetAttributeEntryServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getAttributeEntryServiceInterfaceResponse");
	/**
	 * Request half of getHomeDirectory, paired with line 195.
	 */
	private final static QName _GetHomeDirectoryRepositoryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getHomeDirectoryRepositoryServiceInterfaceRequest");
	/**
	 * Response half of getName on the entry service, paired with line 258.
	 */
	private final static QName _GetNameEntryServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getNameEntryServiceInterfaceResponse");
	/**
	 * Request half of the cache-item "SizeOfContents" operation. Its plural spelling must match
	 * createGetSizeOfContentsCacheItemServiceInterfaceRequest's declaration, not the singular
	 * entry form.
	 */
	private final static QName _GetSizeOfContentsCacheItemServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getSizeOfContentsCacheItemServiceInterfaceRequest");
	/**
	 * Singular setAttribute request for an entry. The cache-item form at line 27 is a separate
	 * element.
	 */
	private final static QName _SetAttributeEntryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"setAttributeEntryServiceInterfaceRequest");
	/**
	 * This element and the Forrootfolder one at line 261 differ only by that infix. They wrap
	 * different Java types, so swapping the constants would pair an element name with the wrong
	 * type.
	 */
	private final static QName _EnsureRepositoryContentExistsRepositoryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"ensureRepositoryContentExistsRepositoryServiceInterfaceRequest");
	/**
	 * Response element for the singular entry size operation. The number itself travels in the
	 * sizeOfContent Long element, which has its own constant at line 99.
	 */
	private final static QName _GetSizeOfContentEntryServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getSizeOfContentEntryServiceInterfaceResponse");
	/**
	 * Request half of getDirectory on the directory service. Its response is at line 471.
	 */
	private final static QName _GetDirectoryDirectoryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getDirectoryDirectoryServiceInterfaceRequest");
	/**
	 * Request half of getDirectoryFromName. Its response is at line 375.
	 */
	private final static QName _GetDirectoryFromNameRepositoryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getDirectoryFromNameRepositoryServiceInterfaceRequest");
	/**
	 * renameTo request for project content, a third rename element separate from the directory and
	 * entry forms.
	 */
	private final static QName _RenameToProjectContentServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"renameToProjectContentServiceInterfaceRequest");
	/**
	 * ContentNameNotFoundException wraps ExceptionType. Keep it distinct from
	 * RepositoryNotFoundException at line 420.
	 */
	private final static QName _ContentNameNotFoundException_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"ContentNameNotFoundException");
	/**
	 * Response half of getDirectory on the directory service, paired with line 459.
	 */
	private final static QName _GetDirectoryDirectoryServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getDirectoryDirectoryServiceInterfaceResponse");
	/**
	 * Response half of getRepositoryId, paired with line 126.
	 */
	private final static QName _GetRepositoryIdRepositoryServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getRepositoryIdRepositoryServiceInterfaceResponse");
	/**
	 * Response half of isEmpty, paired with the request at line 321.
	 */
	private final static QName _IsEmptyEntryServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"isEmptyEntryServiceInterfaceResponse");
	/**
	 * UserId starts with a capital letter while most element names here start lower-case. XML
	 * names are case-sensitive, so an incoming userId element would not match this declaration.
	 */
	private final static QName _UserId_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"UserId");
	/**
	 * Request half of getContent on a cache item, paired with line 276.
	 */
	private final static QName _GetContentCacheItemServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getContentCacheItemServiceInterfaceRequest");
	/**
	 * Response half of existsProjectContent, paired with line 429.
	 */
	private final static QName _ExistsProjectContentServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"existsProjectContentServiceInterfaceResponse");
	/**
	 * Response half of the entry-service renameTo, paired with line 399.
	 */
	private final static QName _RenameToEntryServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"renameToEntryServiceInterfaceResponse");
	/**
	 * RepositoryLockedException wraps ExceptionType. It is the last of the seventeen fault names
	 * sharing that type.
	 */
	private final static QName _RepositoryLockedException_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"RepositoryLockedException");
	/**
	 * attributeEntry wraps AttributeEntryType, the single-entry form of the attributes element at
	 * line 198.
	 */
	private final static QName _AttributeEntry_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"attributeEntry");
	/**
	 * projectExists is a Boolean element, not the existsProjectContent response at line 486; the
	 * two have different names and types.
	 */
	private final static QName _ProjectExists_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"projectExists");
	/**
	 * Response to the singular cache-item getAttribute request at line 360.
	 */
	private final static QName _GetAttributeCacheItemServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getAttributeCacheItemServiceInterfaceResponse");
	/**
	 * Response half of the directory-service renameTo, paired with line 60.
	 */
	private final static QName _RenameToDirectoryServiceInterfaceResponse_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"renameToDirectoryServiceInterfaceResponse");
	/**
	 * projectPathUrl is a String element, distinct from projectName at line 324, which is also a
	 * String.
	 */
	private final static QName _ProjectPathUrl_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"projectPathUrl");
	private final static QName _Message_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"Message");
	/**
	 * getReportRepositories (plural) request. It is separate from the singular getReportRepository
	 * request at line 249.
	 */
	private final static QName _GetReportRepositoriesRepositoryFactoryServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"getReportRepositoriesRepositoryFactoryServiceInterfaceRequest");
	/**
	 * createCacheItem request on the cache service, separate from creating a whole cache at line
	 * 330.
	 */
	private final static QName _CreateCacheItemCacheServiceInterfaceRequest_QNAME = new QName(
			"http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2",
			"createCacheItemCacheServiceInterfaceRequest");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * com.ralnoro.svcs.reportrepository.client.domain
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link PingDAVServerUtilServiceInterfaceRequestType }
	 * 
	 */
	public PingDAVServerUtilServiceInterfaceRequestType createPingDAVServerUtilServiceInterfaceRequestType() {
		// Returns a new instance on every call, so callers never share one request object. It only
		// gets an element name when passed to createPingDAVServerUtilServiceInterfaceRequest.
		return new PingDAVServerUtilServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link EnsurePathRepositoryServiceInterfaceRequestType }
	 * 
	 */
	public EnsurePathRepositoryServiceInterfaceRequestType createEnsurePathRepositoryServiceInterfaceRequestType() {
		return new EnsurePathRepositoryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link GetNameDirectoryServiceInterfaceRequestType }
	 * 
	 */
	public GetNameDirectoryServiceInterfaceRequestType createGetNameDirectoryServiceInterfaceRequestType() {
		return new GetNameDirectoryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link RenameToDirectoryServiceInterfaceRequestType }
	 * 
	 */
	public RenameToDirectoryServiceInterfaceRequestType createRenameToDirectoryServiceInterfaceRequestType() {
		return new RenameToDirectoryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link ClearCacheRepositoryFactoryServiceInterfaceRequestType }
	 * 
	 */
	public ClearCacheRepositoryFactoryServiceInterfaceRequestType createClearCacheRepositoryFactoryServiceInterfaceRequestType() {
		return new ClearCacheRepositoryFactoryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link ExistsProjectContentServiceInterfaceResponseType }
	 * 
	 */
	public ExistsProjectContentServiceInterfaceResponseType createExistsProjectContentServiceInterfaceResponseType() {
		// Response type for existsProjectContent. The Boolean projectExists element is separate
		// and does not use this type.
		return new ExistsProjectContentServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link CreateCacheCacheSetServiceInterfaceRequestType }
	 * 
	 */
	public CreateCacheCacheSetServiceInterfaceRequestType createCreateCacheCacheSetServiceInterfaceRequestType() {
		return new CreateCacheCacheSetServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link EnsureRepositoryContentExistsForrootfolderRepositoryServiceInterfaceRequestType }
	 * 
	 */
	public EnsureRepositoryContentExistsForrootfolderRepositoryServiceInterfaceRequestType createEnsureRepositoryContentExistsForrootfolderRepositoryServiceInterfaceRequestType() {
		// The Forrootfolder variant. A different type from
		// EnsureRepositoryContentExistsRepositoryServiceInterfaceRequestType at line 1422, despite
		// the near-identical name.
		return new EnsureRepositoryContentExistsForrootfolderRepositoryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link GetAttributeCacheItemServiceInterfaceRequestType }
	 * 
	 */
	public GetAttributeCacheItemServiceInterfaceRequestType createGetAttributeCacheItemServiceInterfaceRequestType() {
		return new GetAttributeCacheItemServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link HasReportRepositoryServiceRepositoryServiceInterfaceRequestType }
	 * 
	 */
	public HasReportRepositoryServiceRepositoryServiceInterfaceRequestType createHasReportRepositoryServiceRepositoryServiceInterfaceRequestType() {
		return new HasReportRepositoryServiceRepositoryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link SetContentWithOptionEntryServiceInterfaceRequestType }
	 * 
	 */
	public SetContentWithOptionEntryServiceInterfaceRequestType createSetContentWithOptionEntryServiceInterfaceRequestType() {
		// The WithOption variant of setContent for an entry. The plain variant comes from
		// createSetContentEntryServiceInterfaceRequestType at line 1006.
		return new SetContentWithOptionEntryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link CreateEntryDirectoryServiceInterfaceRequestType }
	 * 
	 */
	public CreateEntryDirectoryServiceInterfaceRequestType createCreateEntryDirectoryServiceInterfaceRequestType() {
		return new CreateEntryDirectoryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link GetNameDirectoryServiceInterfaceResponseType }
	 * 
	 */
	public GetNameDirectoryServiceInterfaceResponseType createGetNameDirectoryServiceInterfaceResponseType() {
		return new GetNameDirectoryServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link SetAttributesCacheItemServiceInterfaceRequestType }
	 * 
	 */
	public SetAttributesCacheItemServiceInterfaceRequestType createSetAttributesCacheItemServiceInterfaceRequestType() {
		return new SetAttributesCacheItemServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link UserIdType }
	 * 
	 */
	public UserIdType createUserIdType() {
		// One user id. The list form is UserIdListType, and the two marshal under the separate
		// elements UserId and UserIdList.
		return new UserIdType();
	}

	/**
	 * Create an instance of {@link GetEntryRepositoryServiceInterfaceRequestType }
	 * 
	 */
	public GetEntryRepositoryServiceInterfaceRequestType createGetEntryRepositoryServiceInterfaceRequestType() {
		return new GetEntryRepositoryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link GetSizeOfContentsCacheItemServiceInterfaceResponseType }
	 * 
	 */
	public GetSizeOfContentsCacheItemServiceInterfaceResponseType createGetSizeOfContentsCacheItemServiceInterfaceResponseType() {
		// Plural "SizeOfContents" response for a cache item. The entry form at line 1126 uses the
		// singular spelling.
		return new GetSizeOfContentsCacheItemServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link DeleteCacheServiceInterfaceRequestType }
	 * 
	 */
	public DeleteCacheServiceInterfaceRequestType createDeleteCacheServiceInterfaceRequestType() {
		return new DeleteCacheServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link GetNameRepositoryServiceInterfaceResponseType }
	 * 
	 */
	public GetNameRepositoryServiceInterfaceResponseType createGetNameRepositoryServiceInterfaceResponseType() {
		return new GetNameRepositoryServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link GetRepositoryIdRepositoryServiceInterfaceRequestType }
	 * 
	 */
	public GetRepositoryIdRepositoryServiceInterfaceRequestType createGetRepositoryIdRepositoryServiceInterfaceRequestType() {
		return new GetRepositoryIdRepositoryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link IsDirectoryEntryServiceInterfaceRequestType }
	 * 
	 */
	public IsDirectoryEntryServiceInterfaceRequestType createIsDirectoryEntryServiceInterfaceRequestType() {
		return new IsDirectoryEntryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link EntryExistsEntryServiceInterfaceRequestType }
	 * 
	 */
	public EntryExistsEntryServiceInterfaceRequestType createEntryExistsEntryServiceInterfaceRequestType() {
		return new EntryExistsEntryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link ExistsProjectContentServiceInterfaceRequestType }
	 * 
	 */
	public ExistsProjectContentServiceInterfaceRequestType createExistsProjectContentServiceInterfaceRequestType() {
		return new ExistsProjectContentServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link GetDirectoryRepositoryServiceInterfaceRequestType }
	 * 
	 */
	public GetDirectoryRepositoryServiceInterfaceRequestType createGetDirectoryRepositoryServiceInterfaceRequestType() {
		return new GetDirectoryRepositoryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link EnsurePathRepositoryServiceInterfaceResponseType }
	 * 
	 */
	public EnsurePathRepositoryServiceInterfaceResponseType createEnsurePathRepositoryServiceInterfaceResponseType() {
		return new EnsurePathRepositoryServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link PingDAVServerUtilServiceInterfaceResponseType }
	 * 
	 */
	public PingDAVServerUtilServiceInterfaceResponseType createPingDAVServerUtilServiceInterfaceResponseType() {
		return new PingDAVServerUtilServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link ExistsCacheCacheSetServiceInterfaceResponseType }
	 * 
	 */
	public ExistsCacheCacheSetServiceInterfaceResponseType createExistsCacheCacheSetServiceInterfaceResponseType() {
		return new ExistsCacheCacheSetServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link MoveToDirectoryServiceInterfaceRequestType }
	 * 
	 */
	public MoveToDirectoryServiceInterfaceRequestType createMoveToDirectoryServiceInterfaceRequestType() {
		return new MoveToDirectoryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link GetContentCacheItemServiceInterfaceResponseType }
	 * 
	 */
	public GetContentCacheItemServiceInterfaceResponseType createGetContentCacheItemServiceInterfaceResponseType() {
		return new GetContentCacheItemServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link GetCacheStatusRepositoryFactoryServiceInterfaceResponseType }
	 * 
	 */
	public GetCacheStatusRepositoryFactoryServiceInterfaceResponseType createGetCacheStatusRepositoryFactoryServiceInterfaceResponseType() {
		return new GetCacheStatusRepositoryFactoryServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link SetAttributeCacheItemServiceInterfaceRequestType }
	 * 
	 */
	public SetAttributeCacheItemServiceInterfaceRequestType createSetAttributeCacheItemServiceInterfaceRequestType() {
		return new SetAttributeCacheItemServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link CreateDirectoryDirectoryServiceInterfaceRequestType }
	 * 
	 */
	public CreateDirectoryDirectoryServiceInterfaceRequestType createCreateDirectoryDirectoryServiceInterfaceRequestType() {
		return new CreateDirectoryDirectoryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link RenameToEntryServiceInterfaceRequestType }
	 * 
	 */
	public RenameToEntryServiceInterfaceRequestType createRenameToEntryServiceInterfaceRequestType() {
		return new RenameToEntryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link WriteProjectContentServiceInterfaceRequestType }
	 * 
	 */
	public WriteProjectContentServiceInterfaceRequestType createWriteProjectContentServiceInterfaceRequestType() {
		return new WriteProjectContentServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link GetAttributesCacheItemServiceInterfaceRequestType }
	 * 
	 */
	public GetAttributesCacheItemServiceInterfaceRequestType createGetAttributesCacheItemServiceInterfaceRequestType() {
		return new GetAttributesCacheItemServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link IsEmptyEntryServiceInterfaceRequestType }
	 * 
	 */
	public IsEmptyEntryServiceInterfaceRequestType createIsEmptyEntryServiceInterfaceRequestType() {
		return new IsEmptyEntryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link KeywordListType }
	 * 
	 */
	public KeywordListType createKeywordListType() {
		// The list form for keywords. A single keyword is a plain String wrapped by createKeyword,
		// not an instance of a type from this factory.
		return new KeywordListType();
	}

	/**
	 * Create an instance of {@link GetHomeDirectoryRepositoryServiceInterfaceResponseType }
	 * 
	 */
	public GetHomeDirectoryRepositoryServiceInterfaceResponseType createGetHomeDirectoryRepositoryServiceInterfaceResponseType() {
		return new GetHomeDirectoryRepositoryServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link SetAttributeEntryServiceInterfaceRequestType }
	 * 
	 */
	public SetAttributeEntryServiceInterfaceRequestType createSetAttributeEntryServiceInterfaceRequestType() {
		return new SetAttributeEntryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link LockCacheItemServiceInterfaceRequestType }
	 * 
	 */
	public LockCacheItemServiceInterfaceRequestType createLockCacheItemServiceInterfaceRequestType() {
		return new LockCacheItemServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link GetReportRepositoryRepositoryFactoryServiceInterfaceRequestType }
	 * 
	 */
	public GetReportRepositoryRepositoryFactoryServiceInterfaceRequestType createGetReportRepositoryRepositoryFactoryServiceInterfaceRequestType() {
		// Singular getReportRepository request type. Its response type comes from line 1406.
		return new GetReportRepositoryRepositoryFactoryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link GetDirectoryFromNameRepositoryServiceInterfaceRequestType }
	 * 
	 */
	public GetDirectoryFromNameRepositoryServiceInterfaceRequestType createGetDirectoryFromNameRepositoryServiceInterfaceRequestType() {
		return new GetDirectoryFromNameRepositoryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link GetRootDirectoryRepositoryServiceInterfaceResponseType }
	 * 
	 */
	public GetRootDirectoryRepositoryServiceInterfaceResponseType createGetRootDirectoryRepositoryServiceInterfaceResponseType() {
		return new GetRootDirectoryRepositoryServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link GetContentCacheItemServiceInterfaceRequestType }
	 * 
	 */
	public GetContentCacheItemServiceInterfaceRequestType createGetContentCacheItemServiceInterfaceRequestType() {
		return new GetContentCacheItemServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link DeleteProjectContentServiceInterfaceRequestType }
	 * 
	 */
	public DeleteProjectContentServiceInterfaceRequestType createDeleteProjectContentServiceInterfaceRequestType() {
		return new DeleteProjectContentServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link DeleteCacheItemServiceInterfaceRequestType }
	 * 
	 */
	public DeleteCacheItemServiceInterfaceRequestType createDeleteCacheItemServiceInterfaceRequestType() {
		return new DeleteCacheItemServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link GetEntryDirectoryServiceInterfaceResponseType }
	 * 
	 */
	public GetEntryDirectoryServiceInterfaceResponseType createGetEntryDirectoryServiceInterfaceResponseType() {
		return new GetEntryDirectoryServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link AttributesType }
	 * 
	 */
	public AttributesType createAttributesType() {
		// The container for attributes. The single-entry form is AttributeEntryType from
		// createAttributeEntryType, and each has its own element.
		return new AttributesType();
	}

	/**
	 * Create an instance of {@link IsDirectoryDirectoryServiceInterfaceRequestType }
	 * 
	 */
	public IsDirectoryDirectoryServiceInterfaceRequestType createIsDirectoryDirectoryServiceInterfaceRequestType() {
		return new IsDirectoryDirectoryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link CreateEntryDirectoryServiceInterfaceResponseType }
	 * 
	 */
	public CreateEntryDirectoryServiceInterfaceResponseType createCreateEntryDirectoryServiceInterfaceResponseType() {
		return new CreateEntryDirectoryServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link DeleteTransientDataImportedEntryServiceInterfaceRequestType }
	 * 
	 */
	public DeleteTransientDataImportedEntryServiceInterfaceRequestType createDeleteTransientDataImportedEntryServiceInterfaceRequestType() {
		return new DeleteTransientDataImportedEntryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link ReposNameListType }
	 * 
	 */
	public ReposNameListType createReposNameListType() {
		// The list form for repository names. A single name is the reposName String element.
		return new ReposNameListType();
	}

	/**
	 * Create an instance of {@link DeleteContentEntryServiceInterfaceRequestType }
	 * 
	 */
	public DeleteContentEntryServiceInterfaceRequestType createDeleteContentEntryServiceInterfaceRequestType() {
		return new DeleteContentEntryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link CacheNameListType }
	 * 
	 */
	public CacheNameListType createCacheNameListType() {
		// The list form for cache names. A single cache name is the cacheName String element.
		return new CacheNameListType();
	}

	/**
	 * Create an instance of {@link IsEmptyEntryServiceInterfaceResponseType }
	 * 
	 */
	public IsEmptyEntryServiceInterfaceResponseType createIsEmptyEntryServiceInterfaceResponseType() {
		return new IsEmptyEntryServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link GetRootDirectoryRepositoryServiceInterfaceRequestType }
	 * 
	 */
	public GetRootDirectoryRepositoryServiceInterfaceRequestType createGetRootDirectoryRepositoryServiceInterfaceRequestType() {
		return new GetRootDirectoryRepositoryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link GetDirectoryFromNameRepositoryServiceInterfaceResponseType }
	 * 
	 */
	public GetDirectoryFromNameRepositoryServiceInterfaceResponseType createGetDirectoryFromNameRepositoryServiceInterfaceResponseType() {
		return new GetDirectoryFromNameRepositoryServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link GetParentEntryEntryServiceInterfaceRequestType }
	 * 
	 */
	public GetParentEntryEntryServiceInterfaceRequestType createGetParentEntryEntryServiceInterfaceRequestType() {
		return new GetParentEntryEntryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link GetSizeOfContentsCacheItemServiceInterfaceRequestType }
	 * 
	 */
	public GetSizeOfContentsCacheItemServiceInterfaceRequestType createGetSizeOfContentsCacheItemServiceInterfaceRequestType() {
		return new GetSizeOfContentsCacheItemServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link SetContentEntryServiceInterfaceRequestType }
	 * 
	 */
	public SetContentEntryServiceInterfaceRequestType createSetContentEntryServiceInterfaceRequestType() {
		// The plain setContent request type for an entry, separate from the WithOption type at
		// line 614.
		return new SetContentEntryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link GetEntryDirectoryServiceInterfaceRequestType }
	 * 
	 */
	public GetEntryDirectoryServiceInterfaceRequestType createGetEntryDirectoryServiceInterfaceRequestType() {
		return new GetEntryDirectoryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link GetDirectoryRepositoryServiceInterfaceResponseType }
	 * 
	 */
	public GetDirectoryRepositoryServiceInterfaceResponseType createGetDirectoryRepositoryServiceInterfaceResponseType() {
		return new GetDirectoryRepositoryServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link GetContentEntryServiceInterfaceRequestType }
	 * 
	 */
	public GetContentEntryServiceInterfaceRequestType createGetContentEntryServiceInterfaceRequestType() {
		return new GetContentEntryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link CloseRepositoryServiceInterfaceRequestType }
	 * 
	 */
	public CloseRepositoryServiceInterfaceRequestType createCloseRepositoryServiceInterfaceRequestType() {
		return new CloseRepositoryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link UserIdListType }
	 * 
	 */
	public UserIdListType createUserIdListType() {
		// The list form of UserIdType. It is wrapped by createUserIdList under the capitalised
		// UserIdList element.
		return new UserIdListType();
	}

	/**
	 * Create an instance of {@link UnlockCacheItemServiceInterfaceRequestType }
	 * 
	 */
	public UnlockCacheItemServiceInterfaceRequestType createUnlockCacheItemServiceInterfaceRequestType() {
		return new UnlockCacheItemServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link GetAttributeEntryServiceInterfaceRequestType }
	 * 
	 */
	public GetAttributeEntryServiceInterfaceRequestType createGetAttributeEntryServiceInterfaceRequestType() {
		return new GetAttributeEntryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link IsDirectoryDirectoryServiceInterfaceResponseType }
	 * 
	 */
	public IsDirectoryDirectoryServiceInterfaceResponseType createIsDirectoryDirectoryServiceInterfaceResponseType() {
		return new IsDirectoryDirectoryServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link RefreshPathUrlRepositoryServiceInterfaceRequestType }
	 * 
	 */
	public RefreshPathUrlRepositoryServiceInterfaceRequestType createRefreshPathUrlRepositoryServiceInterfaceRequestType() {
		return new RefreshPathUrlRepositoryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link RenameToEntryServiceInterfaceResponseType }
	 * 
	 */
	public RenameToEntryServiceInterfaceResponseType createRenameToEntryServiceInterfaceResponseType() {
		return new RenameToEntryServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link GetHomeDirectoryRepositoryServiceInterfaceRequestType }
	 * 
	 */
	public GetHomeDirectoryRepositoryServiceInterfaceRequestType createGetHomeDirectoryRepositoryServiceInterfaceRequestType() {
		return new GetHomeDirectoryRepositoryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link CreateCacheItemCacheServiceInterfaceRequestType }
	 * 
	 */
	public CreateCacheItemCacheServiceInterfaceRequestType createCreateCacheItemCacheServiceInterfaceRequestType() {
		return new CreateCacheItemCacheServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link ListCachesCacheSetServiceInterfaceRequestType }
	 * 
	 */
	public ListCachesCacheSetServiceInterfaceRequestType createListCachesCacheSetServiceInterfaceRequestType() {
		return new ListCachesCacheSetServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link GetNameEntryServiceInterfaceResponseType }
	 * 
	 */
	public GetNameEntryServiceInterfaceResponseType createGetNameEntryServiceInterfaceResponseType() {
		return new GetNameEntryServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link GetSizeOfContentEntryServiceInterfaceResponseType }
	 * 
	 */
	public GetSizeOfContentEntryServiceInterfaceResponseType createGetSizeOfContentEntryServiceInterfaceResponseType() {
		// Singular "SizeOfContent" response for an entry. Keep it apart from the plural cache-item
		// type at line 662.
		return new GetSizeOfContentEntryServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link RenameToProjectContentServiceInterfaceRequestType }
	 * 
	 */
	public RenameToProjectContentServiceInterfaceRequestType createRenameToProjectContentServiceInterfaceRequestType() {
		return new RenameToProjectContentServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link GetNameEntryServiceInterfaceRequestType }
	 * 
	 */
	public GetNameEntryServiceInterfaceRequestType createGetNameEntryServiceInterfaceRequestType() {
		return new GetNameEntryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link GetProjectContentServiceInterfaceRequestType }
	 * 
	 */
	public GetProjectContentServiceInterfaceRequestType createGetProjectContentServiceInterfaceRequestType() {
		return new GetProjectContentServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link GetEntryRepositoryServiceInterfaceResponseType }
	 * 
	 */
	public GetEntryRepositoryServiceInterfaceResponseType createGetEntryRepositoryServiceInterfaceResponseType() {
		return new GetEntryRepositoryServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link SetAttributesEntryServiceInterfaceRequestType }
	 * 
	 */
	public SetAttributesEntryServiceInterfaceRequestType createSetAttributesEntryServiceInterfaceRequestType() {
		return new SetAttributesEntryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link GetAttributeCacheItemServiceInterfaceResponseType }
	 * 
	 */
	public GetAttributeCacheItemServiceInterfaceResponseType createGetAttributeCacheItemServiceInterfaceResponseType() {
		return new GetAttributeCacheItemServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link GetParentEntryEntryServiceInterfaceResponseType }
	 * 
	 */
	public GetParentEntryEntryServiceInterfaceResponseType createGetParentEntryEntryServiceInterfaceResponseType() {
		return new GetParentEntryEntryServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link ListCacheItemsCacheServiceInterfaceRequestType }
	 * 
	 */
	public ListCacheItemsCacheServiceInterfaceRequestType createListCacheItemsCacheServiceInterfaceRequestType() {
		return new ListCacheItemsCacheServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link GetCacheStatusRepositoryFactoryServiceInterfaceRequestType }
	 * 
	 */
	public GetCacheStatusRepositoryFactoryServiceInterfaceRequestType createGetCacheStatusRepositoryFactoryServiceInterfaceRequestType() {
		return new GetCacheStatusRepositoryFactoryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link GetDirectoryDirectoryServiceInterfaceResponseType }
	 * 
	 */
	public GetDirectoryDirectoryServiceInterfaceResponseType createGetDirectoryDirectoryServiceInterfaceResponseType() {
		return new GetDirectoryDirectoryServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link GetDirectoryDirectoryServiceInterfaceRequestType }
	 * 
	 */
	public GetDirectoryDirectoryServiceInterfaceRequestType createGetDirectoryDirectoryServiceInterfaceRequestType() {
		return new GetDirectoryDirectoryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link GetProjectContentServiceInterfaceResponseType }
	 * 
	 */
	public GetProjectContentServiceInterfaceResponseType createGetProjectContentServiceInterfaceResponseType() {
		return new GetProjectContentServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link DeleteDirectoryServiceInterfaceRequestType }
	 * 
	 */
	public DeleteDirectoryServiceInterfaceRequestType createDeleteDirectoryServiceInterfaceRequestType() {
		// The plain directory delete request type, separate from the no-filter variant at line
		// 1414.
		return new DeleteDirectoryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link CreateDirectoryDirectoryServiceInterfaceResponseType }
	 * 
	 */
	public CreateDirectoryDirectoryServiceInterfaceResponseType createCreateDirectoryDirectoryServiceInterfaceResponseType() {
		return new CreateDirectoryDirectoryServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link ExistsCacheItemCacheServiceInterfaceRequestType }
	 * 
	 */
	public ExistsCacheItemCacheServiceInterfaceRequestType createExistsCacheItemCacheServiceInterfaceRequestType() {
		return new ExistsCacheItemCacheServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link ExistsCacheItemCacheServiceInterfaceResponseType }
	 * 
	 */
	public ExistsCacheItemCacheServiceInterfaceResponseType createExistsCacheItemCacheServiceInterfaceResponseType() {
		return new ExistsCacheItemCacheServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link IsDirectoryEntryServiceInterfaceResponseType }
	 * 
	 */
	public IsDirectoryEntryServiceInterfaceResponseType createIsDirectoryEntryServiceInterfaceResponseType() {
		return new IsDirectoryEntryServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link GetAttributeEntryServiceInterfaceResponseType }
	 * 
	 */
	public GetAttributeEntryServiceInterfaceResponseType createGetAttributeEntryServiceInterfaceResponseType() {
		return new GetAttributeEntryServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link EntryExistsEntryServiceInterfaceResponseType }
	 * 
	 */
	public EntryExistsEntryServiceInterfaceResponseType createEntryExistsEntryServiceInterfaceResponseType() {
		return new EntryExistsEntryServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link AttributeEntryType }
	 * 
	 */
	public AttributeEntryType createAttributeEntryType() {
		// The single-entry form matching AttributesType. It marshals under attributeEntry through
		// createAttributeEntry.
		return new AttributeEntryType();
	}

	/**
	 * Create an instance of {@link GetReportRepositoriesRepositoryFactoryServiceInterfaceRequestType }
	 * 
	 */
	public GetReportRepositoriesRepositoryFactoryServiceInterfaceRequestType createGetReportRepositoriesRepositoryFactoryServiceInterfaceRequestType() {
		// Plural getReportRepositories request type, distinct from the singular one at line 854.
		return new GetReportRepositoriesRepositoryFactoryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link SetContentCacheItemServiceInterfaceRequestType }
	 * 
	 */
	public SetContentCacheItemServiceInterfaceRequestType createSetContentCacheItemServiceInterfaceRequestType() {
		return new SetContentCacheItemServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link CacheItemNameListType }
	 * 
	 */
	public CacheItemNameListType createCacheItemNameListType() {
		// The list form for cache item names. A single item name is the cacheItemName String
		// element.
		return new CacheItemNameListType();
	}

	/**
	 * Create an instance of {@link ExceptionType }
	 * 
	 */
	public ExceptionType createExceptionType() {
		// ExceptionType backs seventeen differently named fault elements in this class, including
		// ServiceException, RepositoryException and SecurityException. After unmarshalling, only
		// JAXBElement.getName() tells which fault arrived; the Java type alone does not.
		return new ExceptionType();
	}

	/**
	 * Create an instance of {@link ExistsCacheCacheSetServiceInterfaceRequestType }
	 * 
	 */
	public ExistsCacheCacheSetServiceInterfaceRequestType createExistsCacheCacheSetServiceInterfaceRequestType() {
		return new ExistsCacheCacheSetServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link HasReportRepositoryServiceRepositoryServiceInterfaceResponseType }
	 * 
	 */
	public HasReportRepositoryServiceRepositoryServiceInterfaceResponseType createHasReportRepositoryServiceRepositoryServiceInterfaceResponseType() {
		return new HasReportRepositoryServiceRepositoryServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link GetRepositoryIdRepositoryServiceInterfaceResponseType }
	 * 
	 */
	public GetRepositoryIdRepositoryServiceInterfaceResponseType createGetRepositoryIdRepositoryServiceInterfaceResponseType() {
		return new GetRepositoryIdRepositoryServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link DeleteEntryServiceInterfaceRequestType }
	 * 
	 */
	public DeleteEntryServiceInterfaceRequestType createDeleteEntryServiceInterfaceRequestType() {
		return new DeleteEntryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link GetNameRepositoryServiceInterfaceRequestType }
	 * 
	 */
	public GetNameRepositoryServiceInterfaceRequestType createGetNameRepositoryServiceInterfaceRequestType() {
		return new GetNameRepositoryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link GetAttributesEntryServiceInterfaceRequestType }
	 * 
	 */
	public GetAttributesEntryServiceInterfaceRequestType createGetAttributesEntryServiceInterfaceRequestType() {
		return new GetAttributesEntryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link EntryExistsDirectoryServiceInterfaceRequestType }
	 * 
	 */
	public EntryExistsDirectoryServiceInterfaceRequestType createEntryExistsDirectoryServiceInterfaceRequestType() {
		return new EntryExistsDirectoryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link EntryExistsDirectoryServiceInterfaceResponseType }
	 * 
	 */
	public EntryExistsDirectoryServiceInterfaceResponseType createEntryExistsDirectoryServiceInterfaceResponseType() {
		return new EntryExistsDirectoryServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link GetSizeOfContentEntryServiceInterfaceRequestType }
	 * 
	 */
	public GetSizeOfContentEntryServiceInterfaceRequestType createGetSizeOfContentEntryServiceInterfaceRequestType() {
		return new GetSizeOfContentEntryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link GetContentEntryServiceInterfaceResponseType }
	 * 
	 */
	public GetContentEntryServiceInterfaceResponseType createGetContentEntryServiceInterfaceResponseType() {
		return new GetContentEntryServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link GetReportRepositoryRepositoryFactoryServiceInterfaceResponseType }
	 * 
	 */
	public GetReportRepositoryRepositoryFactoryServiceInterfaceResponseType createGetReportRepositoryRepositoryFactoryServiceInterfaceResponseType() {
		return new GetReportRepositoryRepositoryFactoryServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link DeleteWithNoFilterDirectoryServiceInterfaceRequestType }
	 * 
	 */
	public DeleteWithNoFilterDirectoryServiceInterfaceRequestType createDeleteWithNoFilterDirectoryServiceInterfaceRequestType() {
		// The no-filter delete request for a directory, a different type from
		// DeleteDirectoryServiceInterfaceRequestType at line 1230.
		return new DeleteWithNoFilterDirectoryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link EnsureRepositoryContentExistsRepositoryServiceInterfaceRequestType }
	 * 
	 */
	public EnsureRepositoryContentExistsRepositoryServiceInterfaceRequestType createEnsureRepositoryContentExistsRepositoryServiceInterfaceRequestType() {
		// The plain ensureRepositoryContentExists request type, distinct from the Forrootfolder
		// variant at line 590.
		return new EnsureRepositoryContentExistsRepositoryServiceInterfaceRequestType();
	}

	/**
	 * Create an instance of {@link RenameToDirectoryServiceInterfaceResponseType }
	 * 
	 */
	public RenameToDirectoryServiceInterfaceResponseType createRenameToDirectoryServiceInterfaceResponseType() {
		return new RenameToDirectoryServiceInterfaceResponseType();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ExceptionType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link ExceptionType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "ServiceException")
	public JAXBElement<ExceptionType> createServiceException(ExceptionType value) {
		// A null scope makes JAXBElement treat the element as a global declaration, which matches
		// the namespace-level @XmlElementDecl above. The declaredType parameter is a Class<T>, so
		// ExceptionType.class cannot drift from the generic argument without a compile error.
		return new JAXBElement<ExceptionType>(_ServiceException_QNAME,
				ExceptionType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link SetAttributeCacheItemServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link SetAttributeCacheItemServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "setAttributeCacheItemServiceInterfaceRequest")
	public JAXBElement<SetAttributeCacheItemServiceInterfaceRequestType> createSetAttributeCacheItemServiceInterfaceRequest(
			SetAttributeCacheItemServiceInterfaceRequestType value) {
		return new JAXBElement<SetAttributeCacheItemServiceInterfaceRequestType>(
				_SetAttributeCacheItemServiceInterfaceRequest_QNAME,
				SetAttributeCacheItemServiceInterfaceRequestType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ClearCacheRepositoryFactoryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link ClearCacheRepositoryFactoryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "clearCacheRepositoryFactoryServiceInterfaceRequest")
	public JAXBElement<ClearCacheRepositoryFactoryServiceInterfaceRequestType> createClearCacheRepositoryFactoryServiceInterfaceRequest(
			ClearCacheRepositoryFactoryServiceInterfaceRequestType value) {
		return new JAXBElement<ClearCacheRepositoryFactoryServiceInterfaceRequestType>(
				_ClearCacheRepositoryFactoryServiceInterfaceRequest_QNAME,
				ClearCacheRepositoryFactoryServiceInterfaceRequestType.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link IsDirectoryDirectoryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link IsDirectoryDirectoryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "isDirectoryDirectoryServiceInterfaceRequest")
	public JAXBElement<IsDirectoryDirectoryServiceInterfaceRequestType> createIsDirectoryDirectoryServiceInterfaceRequest(
			IsDirectoryDirectoryServiceInterfaceRequestType value) {
		return new JAXBElement<IsDirectoryDirectoryServiceInterfaceRequestType>(
				_IsDirectoryDirectoryServiceInterfaceRequest_QNAME,
				IsDirectoryDirectoryServiceInterfaceRequestType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ListCacheItemsCacheServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link ListCacheItemsCacheServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "listCacheItemsCacheServiceInterfaceRequest")
	public JAXBElement<ListCacheItemsCacheServiceInterfaceRequestType> createListCacheItemsCacheServiceInterfaceRequest(
			ListCacheItemsCacheServiceInterfaceRequestType value) {
		return new JAXBElement<ListCacheItemsCacheServiceInterfaceRequestType>(
				_ListCacheItemsCacheServiceInterfaceRequest_QNAME,
				ListCacheItemsCacheServiceInterfaceRequestType.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "hasReportRepositoryService")
	public JAXBElement<Boolean> createHasReportRepositoryService(Boolean value) {
		// Boolean rather than boolean lets the caller pass null, which makes the wrapper nil
		// instead of false. Readers of hasReportRepositoryService must therefore handle a third
		// state besides true and false.
		return new JAXBElement<Boolean>(_HasReportRepositoryService_QNAME,
				Boolean.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link EntryExistsDirectoryServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link EntryExistsDirectoryServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "entryExistsDirectoryServiceInterfaceResponse")
	public JAXBElement<EntryExistsDirectoryServiceInterfaceResponseType> createEntryExistsDirectoryServiceInterfaceResponse(
			EntryExistsDirectoryServiceInterfaceResponseType value) {
		return new JAXBElement<EntryExistsDirectoryServiceInterfaceResponseType>(
				_EntryExistsDirectoryServiceInterfaceResponse_QNAME,
				EntryExistsDirectoryServiceInterfaceResponseType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetRootDirectoryRepositoryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetRootDirectoryRepositoryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getRootDirectoryRepositoryServiceInterfaceRequest")
	public JAXBElement<GetRootDirectoryRepositoryServiceInterfaceRequestType> createGetRootDirectoryRepositoryServiceInterfaceRequest(
			GetRootDirectoryRepositoryServiceInterfaceRequestType value) {
		return new JAXBElement<GetRootDirectoryRepositoryServiceInterfaceRequestType>(
				_GetRootDirectoryRepositoryServiceInterfaceRequest_QNAME,
				GetRootDirectoryRepositoryServiceInterfaceRequestType.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ExceptionType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link ExceptionType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "RepositoryCreateException")
	public JAXBElement<ExceptionType> createRepositoryCreateException(
			ExceptionType value) {
		// Same ExceptionType as every fault factory here. The QName is the only thing marking the
		// element as a RepositoryCreateException.
		return new JAXBElement<ExceptionType>(_RepositoryCreateException_QNAME,
				ExceptionType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "entryPathUrl")
	public JAXBElement<String> createEntryPathUrl(String value) {
		// A String value. A null value makes isNil() true on this wrapper rather than producing an
		// empty path.
		return new JAXBElement<String>(_EntryPathUrl_QNAME, String.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetAttributesCacheItemServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetAttributesCacheItemServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getAttributesCacheItemServiceInterfaceRequest")
	public JAXBElement<GetAttributesCacheItemServiceInterfaceRequestType> createGetAttributesCacheItemServiceInterfaceRequest(
			GetAttributesCacheItemServiceInterfaceRequestType value) {
		return new JAXBElement<GetAttributesCacheItemServiceInterfaceRequestType>(
				_GetAttributesCacheItemServiceInterfaceRequest_QNAME,
				GetAttributesCacheItemServiceInterfaceRequestType.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "pingResult")
	public JAXBElement<Boolean> createPingResult(Boolean value) {
		// Boolean.class must match the generic argument. A null value yields a nil pingResult, not
		// a false one.
		return new JAXBElement<Boolean>(_PingResult_QNAME, Boolean.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link RenameToDirectoryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link RenameToDirectoryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "renameToDirectoryServiceInterfaceRequest")
	public JAXBElement<RenameToDirectoryServiceInterfaceRequestType> createRenameToDirectoryServiceInterfaceRequest(
			RenameToDirectoryServiceInterfaceRequestType value) {
		return new JAXBElement<RenameToDirectoryServiceInterfaceRequestType>(
				_RenameToDirectoryServiceInterfaceRequest_QNAME,
				RenameToDirectoryServiceInterfaceRequestType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetNameRepositoryServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetNameRepositoryServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getNameRepositoryServiceInterfaceResponse")
	public JAXBElement<GetNameRepositoryServiceInterfaceResponseType> createGetNameRepositoryServiceInterfaceResponse(
			GetNameRepositoryServiceInterfaceResponseType value) {
		return new JAXBElement<GetNameRepositoryServiceInterfaceResponseType>(
				_GetNameRepositoryServiceInterfaceResponse_QNAME,
				GetNameRepositoryServiceInterfaceResponseType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link KeywordListType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link KeywordListType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "KeywordList")
	public JAXBElement<KeywordListType> createKeywordList(KeywordListType value) {
		// Wraps a KeywordListType under the capitalised KeywordList name. A single keyword goes
		// through createKeyword instead.
		return new JAXBElement<KeywordListType>(_KeywordList_QNAME,
				KeywordListType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ExceptionType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link ExceptionType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "RepositoryDeleteException")
	public JAXBElement<ExceptionType> createRepositoryDeleteException(
			ExceptionType value) {
		// ExceptionType again. The RepositoryDeleteException QName is what distinguishes this
		// element from the other faults.
		return new JAXBElement<ExceptionType>(_RepositoryDeleteException_QNAME,
				ExceptionType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetAttributesEntryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetAttributesEntryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getAttributesEntryServiceInterfaceRequest")
	public JAXBElement<GetAttributesEntryServiceInterfaceRequestType> createGetAttributesEntryServiceInterfaceRequest(
			GetAttributesEntryServiceInterfaceRequestType value) {
		return new JAXBElement<GetAttributesEntryServiceInterfaceRequestType>(
				_GetAttributesEntryServiceInterfaceRequest_QNAME,
				GetAttributesEntryServiceInterfaceRequestType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ExceptionType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link ExceptionType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "RepositoryException")
	public JAXBElement<ExceptionType> createRepositoryException(
			ExceptionType value) {
		// RepositoryException shares ExceptionType with the other faults. Callers cannot rely on
		// instanceof to tell them apart.
		return new JAXBElement<ExceptionType>(_RepositoryException_QNAME,
				ExceptionType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link IsDirectoryEntryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link IsDirectoryEntryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "isDirectoryEntryServiceInterfaceRequest")
	public JAXBElement<IsDirectoryEntryServiceInterfaceRequestType> createIsDirectoryEntryServiceInterfaceRequest(
			IsDirectoryEntryServiceInterfaceRequestType value) {
		return new JAXBElement<IsDirectoryEntryServiceInterfaceRequestType>(
				_IsDirectoryEntryServiceInterfaceRequest_QNAME,
				IsDirectoryEntryServiceInterfaceRequestType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link EntryExistsEntryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link EntryExistsEntryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "entryExistsEntryServiceInterfaceRequest")
	public JAXBElement<EntryExistsEntryServiceInterfaceRequestType> createEntryExistsEntryServiceInterfaceRequest(
			EntryExistsEntryServiceInterfaceRequestType value) {
		return new JAXBElement<EntryExistsEntryServiceInterfaceRequestType>(
				_EntryExistsEntryServiceInterfaceRequest_QNAME,
				EntryExistsEntryServiceInterfaceRequestType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ExceptionType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link ExceptionType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "ContentException")
	public JAXBElement<ExceptionType> createContentException(ExceptionType value) {
		// ContentException wraps ExceptionType. Its QName separates it from the three other
		// Content* faults.
		return new JAXBElement<ExceptionType>(_ContentException_QNAME,
				ExceptionType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link MoveToDirectoryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link MoveToDirectoryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "moveToDirectoryServiceInterfaceRequest")
	public JAXBElement<MoveToDirectoryServiceInterfaceRequestType> createMoveToDirectoryServiceInterfaceRequest(
			MoveToDirectoryServiceInterfaceRequestType value) {
		return new JAXBElement<MoveToDirectoryServiceInterfaceRequestType>(
				_MoveToDirectoryServiceInterfaceRequest_QNAME,
				MoveToDirectoryServiceInterfaceRequestType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link IsDirectoryEntryServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link IsDirectoryEntryServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "isDirectoryEntryServiceInterfaceResponse")
	public JAXBElement<IsDirectoryEntryServiceInterfaceResponseType> createIsDirectoryEntryServiceInterfaceResponse(
			IsDirectoryEntryServiceInterfaceResponseType value) {
		return new JAXBElement<IsDirectoryEntryServiceInterfaceResponseType>(
				_IsDirectoryEntryServiceInterfaceResponse_QNAME,
				IsDirectoryEntryServiceInterfaceResponseType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link CacheNameListType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link CacheNameListType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "cacheNameList")
	public JAXBElement<CacheNameListType> createCacheNameList(
			CacheNameListType value) {
		// Wraps CacheNameListType. A lone cache name belongs in createCacheName, which takes a
		// String.
		return new JAXBElement<CacheNameListType>(_CacheNameList_QNAME,
				CacheNameListType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link Boolean }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "entryExists")
	public JAXBElement<Boolean> createEntryExists(Boolean value) {
		// entryExists carries a Boolean. Null means nil, so a reader must not treat a missing
		// value as false without checking isNil().
		return new JAXBElement<Boolean>(_EntryExists_QNAME, Boolean.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link Long }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link Long }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "sizeOfContent")
	public JAXBElement<Long> createSizeOfContent(Long value) {
		// sizeOfContent is a boxed Long so it can be null. A null value makes isNil() true on the
		// wrapper instead of writing a number. A present value maps to xs:long by default and
		// covers the full signed 64-bit range.
		return new JAXBElement<Long>(_SizeOfContent_QNAME, Long.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link DeleteProjectContentServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link DeleteProjectContentServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "deleteProjectContentServiceInterfaceRequest")
	public JAXBElement<DeleteProjectContentServiceInterfaceRequestType> createDeleteProjectContentServiceInterfaceRequest(
			DeleteProjectContentServiceInterfaceRequestType value) {
		return new JAXBElement<DeleteProjectContentServiceInterfaceRequestType>(
				_DeleteProjectContentServiceInterfaceRequest_QNAME,
				DeleteProjectContentServiceInterfaceRequestType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ExceptionType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link ExceptionType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "UnsupportedOperationException")
	public JAXBElement<ExceptionType> createUnsupportedOperationException(
			ExceptionType value) {
		// The UnsupportedOperationException element wraps ExceptionType. It has no relation to the
		// Java exception class of the same name.
		return new JAXBElement<ExceptionType>(
				_UnsupportedOperationException_QNAME, ExceptionType.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link UserIdListType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link UserIdListType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "UserIdList")
	public JAXBElement<UserIdListType> createUserIdList(UserIdListType value) {
		// Wraps UserIdListType under UserIdList. The single-id form is createUserId with
		// UserIdType.
		return new JAXBElement<UserIdListType>(_UserIdList_QNAME,
				UserIdListType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link EnsurePathRepositoryServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link EnsurePathRepositoryServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "ensurePathRepositoryServiceInterfaceResponse")
	public JAXBElement<EnsurePathRepositoryServiceInterfaceResponseType> createEnsurePathRepositoryServiceInterfaceResponse(
			EnsurePathRepositoryServiceInterfaceResponseType value) {
		return new JAXBElement<EnsurePathRepositoryServiceInterfaceResponseType>(
				_EnsurePathRepositoryServiceInterfaceResponse_QNAME,
				EnsurePathRepositoryServiceInterfaceResponseType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetCacheStatusRepositoryFactoryServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetCacheStatusRepositoryFactoryServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getCacheStatusRepositoryFactoryServiceInterfaceResponse")
	public JAXBElement<GetCacheStatusRepositoryFactoryServiceInterfaceResponseType> createGetCacheStatusRepositoryFactoryServiceInterfaceResponse(
			GetCacheStatusRepositoryFactoryServiceInterfaceResponseType value) {
		return new JAXBElement<GetCacheStatusRepositoryFactoryServiceInterfaceResponseType>(
				_GetCacheStatusRepositoryFactoryServiceInterfaceResponse_QNAME,
				GetCacheStatusRepositoryFactoryServiceInterfaceResponseType.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetProjectContentServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetProjectContentServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getProjectContentServiceInterfaceResponse")
	public JAXBElement<GetProjectContentServiceInterfaceResponseType> createGetProjectContentServiceInterfaceResponse(
			GetProjectContentServiceInterfaceResponseType value) {
		return new JAXBElement<GetProjectContentServiceInterfaceResponseType>(
				_GetProjectContentServiceInterfaceResponse_QNAME,
				GetProjectContentServiceInterfaceResponseType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ExistsCacheItemCacheServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link ExistsCacheItemCacheServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "existsCacheItemCacheServiceInterfaceRequest")
	public JAXBElement<ExistsCacheItemCacheServiceInterfaceRequestType> createExistsCacheItemCacheServiceInterfaceRequest(
			ExistsCacheItemCacheServiceInterfaceRequestType value) {
		return new JAXBElement<ExistsCacheItemCacheServiceInterfaceRequestType>(
				_ExistsCacheItemCacheServiceInterfaceRequest_QNAME,
				ExistsCacheItemCacheServiceInterfaceRequestType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetEntryRepositoryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetEntryRepositoryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getEntryRepositoryServiceInterfaceRequest")
	public JAXBElement<GetEntryRepositoryServiceInterfaceRequestType> createGetEntryRepositoryServiceInterfaceRequest(
			GetEntryRepositoryServiceInterfaceRequestType value) {
		return new JAXBElement<GetEntryRepositoryServiceInterfaceRequestType>(
				_GetEntryRepositoryServiceInterfaceRequest_QNAME,
				GetEntryRepositoryServiceInterfaceRequestType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetRepositoryIdRepositoryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetRepositoryIdRepositoryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getRepositoryIdRepositoryServiceInterfaceRequest")
	public JAXBElement<GetRepositoryIdRepositoryServiceInterfaceRequestType> createGetRepositoryIdRepositoryServiceInterfaceRequest(
			GetRepositoryIdRepositoryServiceInterfaceRequestType value) {
		return new JAXBElement<GetRepositoryIdRepositoryServiceInterfaceRequestType>(
				_GetRepositoryIdRepositoryServiceInterfaceRequest_QNAME,
				GetRepositoryIdRepositoryServiceInterfaceRequestType.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link CreateEntryDirectoryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link CreateEntryDirectoryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "createEntryDirectoryServiceInterfaceRequest")
	public JAXBElement<CreateEntryDirectoryServiceInterfaceRequestType> createCreateEntryDirectoryServiceInterfaceRequest(
			CreateEntryDirectoryServiceInterfaceRequestType value) {
		return new JAXBElement<CreateEntryDirectoryServiceInterfaceRequestType>(
				_CreateEntryDirectoryServiceInterfaceRequest_QNAME,
				CreateEntryDirectoryServiceInterfaceRequestType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link Boolean }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "deleteCaches")
	public JAXBElement<Boolean> createDeleteCaches(Boolean value) {
		// deleteCaches carries a Boolean. A null produces a nil element instead of false.
		return new JAXBElement<Boolean>(_DeleteCaches_QNAME, Boolean.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ExceptionType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link ExceptionType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "ContentFileException")
	public JAXBElement<ExceptionType> createContentFileException(
			ExceptionType value) {
		// ContentFileException wraps ExceptionType and is distinguished only by its QName.
		return new JAXBElement<ExceptionType>(_ContentFileException_QNAME,
				ExceptionType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link SetContentCacheItemServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link SetContentCacheItemServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "setContentCacheItemServiceInterfaceRequest")
	public JAXBElement<SetContentCacheItemServiceInterfaceRequestType> createSetContentCacheItemServiceInterfaceRequest(
			SetContentCacheItemServiceInterfaceRequestType value) {
		return new JAXBElement<SetContentCacheItemServiceInterfaceRequestType>(
				_SetContentCacheItemServiceInterfaceRequest_QNAME,
				SetContentCacheItemServiceInterfaceRequestType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetAttributeEntryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetAttributeEntryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getAttributeEntryServiceInterfaceRequest")
	public JAXBElement<GetAttributeEntryServiceInterfaceRequestType> createGetAttributeEntryServiceInterfaceRequest(
			GetAttributeEntryServiceInterfaceRequestType value) {
		return new JAXBElement<GetAttributeEntryServiceInterfaceRequestType>(
				_GetAttributeEntryServiceInterfaceRequest_QNAME,
				GetAttributeEntryServiceInterfaceRequestType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetDirectoryRepositoryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetDirectoryRepositoryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getDirectoryRepositoryServiceInterfaceRequest")
	public JAXBElement<GetDirectoryRepositoryServiceInterfaceRequestType> createGetDirectoryRepositoryServiceInterfaceRequest(
			GetDirectoryRepositoryServiceInterfaceRequestType value) {
		return new JAXBElement<GetDirectoryRepositoryServiceInterfaceRequestType>(
				_GetDirectoryRepositoryServiceInterfaceRequest_QNAME,
				GetDirectoryRepositoryServiceInterfaceRequestType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link LockCacheItemServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link LockCacheItemServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "lockCacheItemServiceInterfaceRequest")
	public JAXBElement<LockCacheItemServiceInterfaceRequestType> createLockCacheItemServiceInterfaceRequest(
			LockCacheItemServiceInterfaceRequestType value) {
		return new JAXBElement<LockCacheItemServiceInterfaceRequestType>(
				_LockCacheItemServiceInterfaceRequest_QNAME,
				LockCacheItemServiceInterfaceRequestType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetParentEntryEntryServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetParentEntryEntryServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getParentEntryEntryServiceInterfaceResponse")
	public JAXBElement<GetParentEntryEntryServiceInterfaceResponseType> createGetParentEntryEntryServiceInterfaceResponse(
			GetParentEntryEntryServiceInterfaceResponseType value) {
		return new JAXBElement<GetParentEntryEntryServiceInterfaceResponseType>(
				_GetParentEntryEntryServiceInterfaceResponse_QNAME,
				GetParentEntryEntryServiceInterfaceResponseType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "rootFolderName")
	public JAXBElement<String> createRootFolderName(String value) {
		// rootFolderName wraps a String and uses the global scope, like every element this factory
		// builds.
		return new JAXBElement<String>(_RootFolderName_QNAME, String.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetSizeOfContentEntryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetSizeOfContentEntryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getSizeOfContentEntryServiceInterfaceRequest")
	public JAXBElement<GetSizeOfContentEntryServiceInterfaceRequestType> createGetSizeOfContentEntryServiceInterfaceRequest(
			GetSizeOfContentEntryServiceInterfaceRequestType value) {
		return new JAXBElement<GetSizeOfContentEntryServiceInterfaceRequestType>(
				_GetSizeOfContentEntryServiceInterfaceRequest_QNAME,
				GetSizeOfContentEntryServiceInterfaceRequestType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetNameDirectoryServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetNameDirectoryServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getNameDirectoryServiceInterfaceResponse")
	public JAXBElement<GetNameDirectoryServiceInterfaceResponseType> createGetNameDirectoryServiceInterfaceResponse(
			GetNameDirectoryServiceInterfaceResponseType value) {
		return new JAXBElement<GetNameDirectoryServiceInterfaceResponseType>(
				_GetNameDirectoryServiceInterfaceResponse_QNAME,
				GetNameDirectoryServiceInterfaceResponseType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link Boolean }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "cacheItemExists")
	public JAXBElement<Boolean> createCacheItemExists(Boolean value) {
		// cacheItemExists wraps a Boolean. The caller chooses true, false or null, and null yields
		// a nil element.
		return new JAXBElement<Boolean>(_CacheItemExists_QNAME, Boolean.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "name")
	public JAXBElement<String> createName(String value) {
		// name is a String element in the global scope. Any entity's name marshals under this one
		// element name.
		return new JAXBElement<String>(_Name_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link Boolean }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "cacheNameExists")
	public JAXBElement<Boolean> createCacheNameExists(Boolean value) {
		// cacheNameExists wraps a Boolean. Null is allowed and gives a nil element.
		return new JAXBElement<Boolean>(_CacheNameExists_QNAME, Boolean.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link CreateDirectoryDirectoryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link CreateDirectoryDirectoryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "createDirectoryDirectoryServiceInterfaceRequest")
	public JAXBElement<CreateDirectoryDirectoryServiceInterfaceRequestType> createCreateDirectoryDirectoryServiceInterfaceRequest(
			CreateDirectoryDirectoryServiceInterfaceRequestType value) {
		return new JAXBElement<CreateDirectoryDirectoryServiceInterfaceRequestType>(
				_CreateDirectoryDirectoryServiceInterfaceRequest_QNAME,
				CreateDirectoryDirectoryServiceInterfaceRequestType.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ExceptionType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link ExceptionType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "ContentMalformedNameException")
	public JAXBElement<ExceptionType> createContentMalformedNameException(
			ExceptionType value) {
		// ContentMalformedNameException wraps ExceptionType. getName() on the result returns this
		// QName.
		return new JAXBElement<ExceptionType>(
				_ContentMalformedNameException_QNAME, ExceptionType.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetEntryDirectoryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetEntryDirectoryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getEntryDirectoryServiceInterfaceRequest")
	public JAXBElement<GetEntryDirectoryServiceInterfaceRequestType> createGetEntryDirectoryServiceInterfaceRequest(
			GetEntryDirectoryServiceInterfaceRequestType value) {
		return new JAXBElement<GetEntryDirectoryServiceInterfaceRequestType>(
				_GetEntryDirectoryServiceInterfaceRequest_QNAME,
				GetEntryDirectoryServiceInterfaceRequestType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ExceptionType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link ExceptionType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "IllegalArgumentException")
	public JAXBElement<ExceptionType> createIllegalArgumentException(
			ExceptionType value) {
		// The IllegalArgumentException element wraps ExceptionType. It is not
		// java.lang.IllegalArgumentException.
		return new JAXBElement<ExceptionType>(_IllegalArgumentException_QNAME,
				ExceptionType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "Keyword")
	public JAXBElement<String> createKeyword(String value) {
		// A single keyword as a String. The capitalised Keyword name must match the
		// @XmlElementDecl above.
		return new JAXBElement<String>(_Keyword_QNAME, String.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link SetContentWithOptionEntryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link SetContentWithOptionEntryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "setContentWithOptionEntryServiceInterfaceRequest")
	public JAXBElement<SetContentWithOptionEntryServiceInterfaceRequestType> createSetContentWithOptionEntryServiceInterfaceRequest(
			SetContentWithOptionEntryServiceInterfaceRequestType value) {
		return new JAXBElement<SetContentWithOptionEntryServiceInterfaceRequestType>(
				_SetContentWithOptionEntryServiceInterfaceRequest_QNAME,
				SetContentWithOptionEntryServiceInterfaceRequestType.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetProjectContentServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetProjectContentServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getProjectContentServiceInterfaceRequest")
	public JAXBElement<GetProjectContentServiceInterfaceRequestType> createGetProjectContentServiceInterfaceRequest(
			GetProjectContentServiceInterfaceRequestType value) {
		return new JAXBElement<GetProjectContentServiceInterfaceRequestType>(
				_GetProjectContentServiceInterfaceRequest_QNAME,
				GetProjectContentServiceInterfaceRequestType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetSizeOfContentsCacheItemServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetSizeOfContentsCacheItemServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getSizeOfContentsCacheItemServiceInterfaceResponse")
	public JAXBElement<GetSizeOfContentsCacheItemServiceInterfaceResponseType> createGetSizeOfContentsCacheItemServiceInterfaceResponse(
			GetSizeOfContentsCacheItemServiceInterfaceResponseType value) {
		return new JAXBElement<GetSizeOfContentsCacheItemServiceInterfaceResponseType>(
				_GetSizeOfContentsCacheItemServiceInterfaceResponse_QNAME,
				GetSizeOfContentsCacheItemServiceInterfaceResponseType.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetHomeDirectoryRepositoryServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetHomeDirectoryRepositoryServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getHomeDirectoryRepositoryServiceInterfaceResponse")
	public JAXBElement<GetHomeDirectoryRepositoryServiceInterfaceResponseType> createGetHomeDirectoryRepositoryServiceInterfaceResponse(
			GetHomeDirectoryRepositoryServiceInterfaceResponseType value) {
		return new JAXBElement<GetHomeDirectoryRepositoryServiceInterfaceResponseType>(
				_GetHomeDirectoryRepositoryServiceInterfaceResponse_QNAME,
				GetHomeDirectoryRepositoryServiceInterfaceResponseType.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link AttributesType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link AttributesType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "attributes")
	public JAXBElement<AttributesType> createAttributes(AttributesType value) {
		// Wraps AttributesType. Single entries go through createAttributeEntry with
		// AttributeEntryType.
		return new JAXBElement<AttributesType>(_Attributes_QNAME,
				AttributesType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "pathUrl")
	public JAXBElement<String> createPathUrl(String value) {
		return new JAXBElement<String>(_PathUrl_QNAME, String.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link WriteProjectContentServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link WriteProjectContentServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "writeProjectContentServiceInterfaceRequest")
	public JAXBElement<WriteProjectContentServiceInterfaceRequestType> createWriteProjectContentServiceInterfaceRequest(
			WriteProjectContentServiceInterfaceRequestType value) {
		return new JAXBElement<WriteProjectContentServiceInterfaceRequestType>(
				_WriteProjectContentServiceInterfaceRequest_QNAME,
				WriteProjectContentServiceInterfaceRequestType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link Boolean }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "isDirectory")
	public JAXBElement<Boolean> createIsDirectory(Boolean value) {
		// isDirectory wraps a Boolean value, not the isDirectory request or response types.
		return new JAXBElement<Boolean>(_IsDirectory_QNAME, Boolean.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link RefreshPathUrlRepositoryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link RefreshPathUrlRepositoryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "refreshPathUrlRepositoryServiceInterfaceRequest")
	public JAXBElement<RefreshPathUrlRepositoryServiceInterfaceRequestType> createRefreshPathUrlRepositoryServiceInterfaceRequest(
			RefreshPathUrlRepositoryServiceInterfaceRequestType value) {
		return new JAXBElement<RefreshPathUrlRepositoryServiceInterfaceRequestType>(
				_RefreshPathUrlRepositoryServiceInterfaceRequest_QNAME,
				RefreshPathUrlRepositoryServiceInterfaceRequestType.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link DeleteCacheServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link DeleteCacheServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "deleteCacheServiceInterfaceRequest")
	public JAXBElement<DeleteCacheServiceInterfaceRequestType> createDeleteCacheServiceInterfaceRequest(
			DeleteCacheServiceInterfaceRequestType value) {
		return new JAXBElement<DeleteCacheServiceInterfaceRequestType>(
				_DeleteCacheServiceInterfaceRequest_QNAME,
				DeleteCacheServiceInterfaceRequestType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetContentEntryServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetContentEntryServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getContentEntryServiceInterfaceResponse")
	public JAXBElement<GetContentEntryServiceInterfaceResponseType> createGetContentEntryServiceInterfaceResponse(
			GetContentEntryServiceInterfaceResponseType value) {
		return new JAXBElement<GetContentEntryServiceInterfaceResponseType>(
				_GetContentEntryServiceInterfaceResponse_QNAME,
				GetContentEntryServiceInterfaceResponseType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "dirName")
	public JAXBElement<String> createDirName(String value) {
		return new JAXBElement<String>(_DirName_QNAME, String.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ExistsCacheCacheSetServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link ExistsCacheCacheSetServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "existsCacheCacheSetServiceInterfaceResponse")
	public JAXBElement<ExistsCacheCacheSetServiceInterfaceResponseType> createExistsCacheCacheSetServiceInterfaceResponse(
			ExistsCacheCacheSetServiceInterfaceResponseType value) {
		return new JAXBElement<ExistsCacheCacheSetServiceInterfaceResponseType>(
				_ExistsCacheCacheSetServiceInterfaceResponse_QNAME,
				ExistsCacheCacheSetServiceInterfaceResponseType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "homeDirectory")
	public JAXBElement<String> createHomeDirectory(String value) {
		return new JAXBElement<String>(_HomeDirectory_QNAME, String.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "repositoryId")
	public JAXBElement<String> createRepositoryId(String value) {
		return new JAXBElement<String>(_RepositoryId_QNAME, String.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetRootDirectoryRepositoryServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetRootDirectoryRepositoryServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getRootDirectoryRepositoryServiceInterfaceResponse")
	public JAXBElement<GetRootDirectoryRepositoryServiceInterfaceResponseType> createGetRootDirectoryRepositoryServiceInterfaceResponse(
			GetRootDirectoryRepositoryServiceInterfaceResponseType value) {
		return new JAXBElement<GetRootDirectoryRepositoryServiceInterfaceResponseType>(
				_GetRootDirectoryRepositoryServiceInterfaceResponse_QNAME,
				GetRootDirectoryRepositoryServiceInterfaceResponseType.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetNameDirectoryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetNameDirectoryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getNameDirectoryServiceInterfaceRequest")
	public JAXBElement<GetNameDirectoryServiceInterfaceRequestType> createGetNameDirectoryServiceInterfaceRequest(
			GetNameDirectoryServiceInterfaceRequestType value) {
		return new JAXBElement<GetNameDirectoryServiceInterfaceRequestType>(
				_GetNameDirectoryServiceInterfaceRequest_QNAME,
				GetNameDirectoryServiceInterfaceRequestType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link UnlockCacheItemServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link UnlockCacheItemServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "unlockCacheItemServiceInterfaceRequest")
	public JAXBElement<UnlockCacheItemServiceInterfaceRequestType> createUnlockCacheItemServiceInterfaceRequest(
			UnlockCacheItemServiceInterfaceRequestType value) {
		return new JAXBElement<UnlockCacheItemServiceInterfaceRequestType>(
				_UnlockCacheItemServiceInterfaceRequest_QNAME,
				UnlockCacheItemServiceInterfaceRequestType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link SetAttributesCacheItemServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link SetAttributesCacheItemServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "setAttributesCacheItemServiceInterfaceRequest")
	public JAXBElement<SetAttributesCacheItemServiceInterfaceRequestType> createSetAttributesCacheItemServiceInterfaceRequest(
			SetAttributesCacheItemServiceInterfaceRequestType value) {
		return new JAXBElement<SetAttributesCacheItemServiceInterfaceRequestType>(
				_SetAttributesCacheItemServiceInterfaceRequest_QNAME,
				SetAttributesCacheItemServiceInterfaceRequestType.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "empty")
	public JAXBElement<Boolean> createEmpty(Boolean value) {
		// empty carries a Boolean. Null yields a nil element rather than false.
		return new JAXBElement<Boolean>(_Empty_QNAME, Boolean.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link DeleteEntryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link DeleteEntryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "deleteEntryServiceInterfaceRequest")
	public JAXBElement<DeleteEntryServiceInterfaceRequestType> createDeleteEntryServiceInterfaceRequest(
			DeleteEntryServiceInterfaceRequestType value) {
		return new JAXBElement<DeleteEntryServiceInterfaceRequestType>(
				_DeleteEntryServiceInterfaceRequest_QNAME,
				DeleteEntryServiceInterfaceRequestType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetReportRepositoryRepositoryFactoryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetReportRepositoryRepositoryFactoryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getReportRepositoryRepositoryFactoryServiceInterfaceRequest")
	public JAXBElement<GetReportRepositoryRepositoryFactoryServiceInterfaceRequestType> createGetReportRepositoryRepositoryFactoryServiceInterfaceRequest(
			GetReportRepositoryRepositoryFactoryServiceInterfaceRequestType value) {
		return new JAXBElement<GetReportRepositoryRepositoryFactoryServiceInterfaceRequestType>(
				_GetReportRepositoryRepositoryFactoryServiceInterfaceRequest_QNAME,
				GetReportRepositoryRepositoryFactoryServiceInterfaceRequestType.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link PingDAVServerUtilServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link PingDAVServerUtilServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "pingDAVServerUtilServiceInterfaceResponse")
	public JAXBElement<PingDAVServerUtilServiceInterfaceResponseType> createPingDAVServerUtilServiceInterfaceResponse(
			PingDAVServerUtilServiceInterfaceResponseType value) {
		return new JAXBElement<PingDAVServerUtilServiceInterfaceResponseType>(
				_PingDAVServerUtilServiceInterfaceResponse_QNAME,
				PingDAVServerUtilServiceInterfaceResponseType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ExceptionType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link ExceptionType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "RepositoryDuplicateNameException")
	public JAXBElement<ExceptionType> createRepositoryDuplicateNameException(
			ExceptionType value) {
		// RepositoryDuplicateNameException wraps ExceptionType. Only the QName tells it apart from
		// RepositoryIllegalNameException.
		return new JAXBElement<ExceptionType>(
				_RepositoryDuplicateNameException_QNAME, ExceptionType.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetNameEntryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetNameEntryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getNameEntryServiceInterfaceRequest")
	public JAXBElement<GetNameEntryServiceInterfaceRequestType> createGetNameEntryServiceInterfaceRequest(
			GetNameEntryServiceInterfaceRequestType value) {
		return new JAXBElement<GetNameEntryServiceInterfaceRequestType>(
				_GetNameEntryServiceInterfaceRequest_QNAME,
				GetNameEntryServiceInterfaceRequestType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link EnsureRepositoryContentExistsForrootfolderRepositoryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link EnsureRepositoryContentExistsForrootfolderRepositoryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "ensureRepositoryContentExistsForrootfolderRepositoryServiceInterfaceRequest")
	public JAXBElement<EnsureRepositoryContentExistsForrootfolderRepositoryServiceInterfaceRequestType> createEnsureRepositoryContentExistsForrootfolderRepositoryServiceInterfaceRequest(
			EnsureRepositoryContentExistsForrootfolderRepositoryServiceInterfaceRequestType value) {
		return new JAXBElement<EnsureRepositoryContentExistsForrootfolderRepositoryServiceInterfaceRequestType>(
				_EnsureRepositoryContentExistsForrootfolderRepositoryServiceInterfaceRequest_QNAME,
				EnsureRepositoryContentExistsForrootfolderRepositoryServiceInterfaceRequestType.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ExistsCacheCacheSetServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link ExistsCacheCacheSetServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "existsCacheCacheSetServiceInterfaceRequest")
	public JAXBElement<ExistsCacheCacheSetServiceInterfaceRequestType> createExistsCacheCacheSetServiceInterfaceRequest(
			ExistsCacheCacheSetServiceInterfaceRequestType value) {
		return new JAXBElement<ExistsCacheCacheSetServiceInterfaceRequestType>(
				_ExistsCacheCacheSetServiceInterfaceRequest_QNAME,
				ExistsCacheCacheSetServiceInterfaceRequestType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link SetAttributesEntryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link SetAttributesEntryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "setAttributesEntryServiceInterfaceRequest")
	public JAXBElement<SetAttributesEntryServiceInterfaceRequestType> createSetAttributesEntryServiceInterfaceRequest(
			SetAttributesEntryServiceInterfaceRequestType value) {
		return new JAXBElement<SetAttributesEntryServiceInterfaceRequestType>(
				_SetAttributesEntryServiceInterfaceRequest_QNAME,
				SetAttributesEntryServiceInterfaceRequestType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ExceptionType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link ExceptionType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "RepositoryIOException")
	public JAXBElement<ExceptionType> createRepositoryIOException(
			ExceptionType value) {
		// RepositoryIOException wraps ExceptionType. Note the upper-case IO in its QName.
		return new JAXBElement<ExceptionType>(_RepositoryIOException_QNAME,
				ExceptionType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "rootDirectory")
	public JAXBElement<String> createRootDirectory(String value) {
		return new JAXBElement<String>(_RootDirectory_QNAME, String.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetContentCacheItemServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetContentCacheItemServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getContentCacheItemServiceInterfaceResponse")
	public JAXBElement<GetContentCacheItemServiceInterfaceResponseType> createGetContentCacheItemServiceInterfaceResponse(
			GetContentCacheItemServiceInterfaceResponseType value) {
		return new JAXBElement<GetContentCacheItemServiceInterfaceResponseType>(
				_GetContentCacheItemServiceInterfaceResponse_QNAME,
				GetContentCacheItemServiceInterfaceResponseType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetReportRepositoryRepositoryFactoryServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetReportRepositoryRepositoryFactoryServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getReportRepositoryRepositoryFactoryServiceInterfaceResponse")
	public JAXBElement<GetReportRepositoryRepositoryFactoryServiceInterfaceResponseType> createGetReportRepositoryRepositoryFactoryServiceInterfaceResponse(
			GetReportRepositoryRepositoryFactoryServiceInterfaceResponseType value) {
		return new JAXBElement<GetReportRepositoryRepositoryFactoryServiceInterfaceResponseType>(
				_GetReportRepositoryRepositoryFactoryServiceInterfaceResponse_QNAME,
				GetReportRepositoryRepositoryFactoryServiceInterfaceResponseType.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetNameRepositoryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetNameRepositoryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getNameRepositoryServiceInterfaceRequest")
	public JAXBElement<GetNameRepositoryServiceInterfaceRequestType> createGetNameRepositoryServiceInterfaceRequest(
			GetNameRepositoryServiceInterfaceRequestType value) {
		return new JAXBElement<GetNameRepositoryServiceInterfaceRequestType>(
				_GetNameRepositoryServiceInterfaceRequest_QNAME,
				GetNameRepositoryServiceInterfaceRequestType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link CreateEntryDirectoryServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link CreateEntryDirectoryServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "createEntryDirectoryServiceInterfaceResponse")
	public JAXBElement<CreateEntryDirectoryServiceInterfaceResponseType> createCreateEntryDirectoryServiceInterfaceResponse(
			CreateEntryDirectoryServiceInterfaceResponseType value) {
		return new JAXBElement<CreateEntryDirectoryServiceInterfaceResponseType>(
				_CreateEntryDirectoryServiceInterfaceResponse_QNAME,
				CreateEntryDirectoryServiceInterfaceResponseType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "cacheName")
	public JAXBElement<String> createCacheName(String value) {
		return new JAXBElement<String>(_CacheName_QNAME, String.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link EnsurePathRepositoryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link EnsurePathRepositoryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "ensurePathRepositoryServiceInterfaceRequest")
	public JAXBElement<EnsurePathRepositoryServiceInterfaceRequestType> createEnsurePathRepositoryServiceInterfaceRequest(
			EnsurePathRepositoryServiceInterfaceRequestType value) {
		return new JAXBElement<EnsurePathRepositoryServiceInterfaceRequestType>(
				_EnsurePathRepositoryServiceInterfaceRequest_QNAME,
				EnsurePathRepositoryServiceInterfaceRequestType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "loginId")
	public JAXBElement<String> createLoginId(String value) {
		return new JAXBElement<String>(_LoginId_QNAME, String.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ExceptionType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link ExceptionType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "SecurityException")
	public JAXBElement<ExceptionType> createSecurityException(
			ExceptionType value) {
		// The SecurityException element wraps ExceptionType. It is not
		// java.lang.SecurityException.
		return new JAXBElement<ExceptionType>(_SecurityException_QNAME,
				ExceptionType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link EntryExistsDirectoryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link EntryExistsDirectoryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "entryExistsDirectoryServiceInterfaceRequest")
	public JAXBElement<EntryExistsDirectoryServiceInterfaceRequestType> createEntryExistsDirectoryServiceInterfaceRequest(
			EntryExistsDirectoryServiceInterfaceRequestType value) {
		return new JAXBElement<EntryExistsDirectoryServiceInterfaceRequestType>(
				_EntryExistsDirectoryServiceInterfaceRequest_QNAME,
				EntryExistsDirectoryServiceInterfaceRequestType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link EntryExistsEntryServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link EntryExistsEntryServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "entryExistsEntryServiceInterfaceResponse")
	public JAXBElement<EntryExistsEntryServiceInterfaceResponseType> createEntryExistsEntryServiceInterfaceResponse(
			EntryExistsEntryServiceInterfaceResponseType value) {
		return new JAXBElement<EntryExistsEntryServiceInterfaceResponseType>(
				_EntryExistsEntryServiceInterfaceResponse_QNAME,
				EntryExistsEntryServiceInterfaceResponseType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link DeleteDirectoryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link DeleteDirectoryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "deleteDirectoryServiceInterfaceRequest")
	public JAXBElement<DeleteDirectoryServiceInterfaceRequestType> createDeleteDirectoryServiceInterfaceRequest(
			DeleteDirectoryServiceInterfaceRequestType value) {
		return new JAXBElement<DeleteDirectoryServiceInterfaceRequestType>(
				_DeleteDirectoryServiceInterfaceRequest_QNAME,
				DeleteDirectoryServiceInterfaceRequestType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link DeleteCacheItemServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link DeleteCacheItemServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "deleteCacheItemServiceInterfaceRequest")
	public JAXBElement<DeleteCacheItemServiceInterfaceRequestType> createDeleteCacheItemServiceInterfaceRequest(
			DeleteCacheItemServiceInterfaceRequestType value) {
		return new JAXBElement<DeleteCacheItemServiceInterfaceRequestType>(
				_DeleteCacheItemServiceInterfaceRequest_QNAME,
				DeleteCacheItemServiceInterfaceRequestType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetEntryRepositoryServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetEntryRepositoryServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getEntryRepositoryServiceInterfaceResponse")
	public JAXBElement<GetEntryRepositoryServiceInterfaceResponseType> createGetEntryRepositoryServiceInterfaceResponse(
			GetEntryRepositoryServiceInterfaceResponseType value) {
		return new JAXBElement<GetEntryRepositoryServiceInterfaceResponseType>(
				_GetEntryRepositoryServiceInterfaceResponse_QNAME,
				GetEntryRepositoryServiceInterfaceResponseType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetContentEntryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetContentEntryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getContentEntryServiceInterfaceRequest")
	public JAXBElement<GetContentEntryServiceInterfaceRequestType> createGetContentEntryServiceInterfaceRequest(
			GetContentEntryServiceInterfaceRequestType value) {
		return new JAXBElement<GetContentEntryServiceInterfaceRequestType>(
				_GetContentEntryServiceInterfaceRequest_QNAME,
				GetContentEntryServiceInterfaceRequestType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "repositoryName")
	public JAXBElement<String> createRepositoryName(String value) {
		// repositoryName wraps a String. It is distinct from createReposName, which writes
		// reposName.
		return new JAXBElement<String>(_RepositoryName_QNAME, String.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link IsEmptyEntryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link IsEmptyEntryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "isEmptyEntryServiceInterfaceRequest")
	public JAXBElement<IsEmptyEntryServiceInterfaceRequestType> createIsEmptyEntryServiceInterfaceRequest(
			IsEmptyEntryServiceInterfaceRequestType value) {
		return new JAXBElement<IsEmptyEntryServiceInterfaceRequestType>(
				_IsEmptyEntryServiceInterfaceRequest_QNAME,
				IsEmptyEntryServiceInterfaceRequestType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "projectName")
	public JAXBElement<String> createProjectName(String value) {
		// projectName wraps a String. It is distinct from createProjectPathUrl, which also takes a
		// String.
		return new JAXBElement<String>(_ProjectName_QNAME, String.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link HasReportRepositoryServiceRepositoryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link HasReportRepositoryServiceRepositoryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "hasReportRepositoryServiceRepositoryServiceInterfaceRequest")
	public JAXBElement<HasReportRepositoryServiceRepositoryServiceInterfaceRequestType> createHasReportRepositoryServiceRepositoryServiceInterfaceRequest(
			HasReportRepositoryServiceRepositoryServiceInterfaceRequestType value) {
		return new JAXBElement<HasReportRepositoryServiceRepositoryServiceInterfaceRequestType>(
				_HasReportRepositoryServiceRepositoryServiceInterfaceRequest_QNAME,
				HasReportRepositoryServiceRepositoryServiceInterfaceRequestType.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link CreateCacheCacheSetServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link CreateCacheCacheSetServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "createCacheCacheSetServiceInterfaceRequest")
	public JAXBElement<CreateCacheCacheSetServiceInterfaceRequestType> createCreateCacheCacheSetServiceInterfaceRequest(
			CreateCacheCacheSetServiceInterfaceRequestType value) {
		return new JAXBElement<CreateCacheCacheSetServiceInterfaceRequestType>(
				_CreateCacheCacheSetServiceInterfaceRequest_QNAME,
				CreateCacheCacheSetServiceInterfaceRequestType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link byte[] }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link byte[] }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "content")
	public JAXBElement<byte[]> createContent(byte[] value) {
		// content is bound as byte[], which JAXB writes as base64 text by default. Every 3 bytes
		// become 4 characters, so a 10-byte array marshals to 16 characters: three full groups
		// plus one padded group.
		return new JAXBElement<byte[]>(_Content_QNAME, byte[].class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "dirPathUrl")
	public JAXBElement<String> createDirPathUrl(String value) {
		return new JAXBElement<String>(_DirPathUrl_QNAME, String.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "changeType")
	public JAXBElement<String> createChangeType(String value) {
		// changeType is wrapped as given. This factory does not limit which strings are accepted.
		return new JAXBElement<String>(_ChangeType_QNAME, String.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link DeleteTransientDataImportedEntryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link DeleteTransientDataImportedEntryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "deleteTransientDataImportedEntryServiceInterfaceRequest")
	public JAXBElement<DeleteTransientDataImportedEntryServiceInterfaceRequestType> createDeleteTransientDataImportedEntryServiceInterfaceRequest(
			DeleteTransientDataImportedEntryServiceInterfaceRequestType value) {
		return new JAXBElement<DeleteTransientDataImportedEntryServiceInterfaceRequestType>(
				_DeleteTransientDataImportedEntryServiceInterfaceRequest_QNAME,
				DeleteTransientDataImportedEntryServiceInterfaceRequestType.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ExceptionType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link ExceptionType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "RepositoryNotDirectoryException")
	public JAXBElement<ExceptionType> createRepositoryNotDirectoryException(
			ExceptionType value) {
		// RepositoryNotDirectoryException wraps ExceptionType and is distinguished only by its
		// QName.
		return new JAXBElement<ExceptionType>(
				_RepositoryNotDirectoryException_QNAME, ExceptionType.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link CreateDirectoryDirectoryServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link CreateDirectoryDirectoryServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "createDirectoryDirectoryServiceInterfaceResponse")
	public JAXBElement<CreateDirectoryDirectoryServiceInterfaceResponseType> createCreateDirectoryDirectoryServiceInterfaceResponse(
			CreateDirectoryDirectoryServiceInterfaceResponseType value) {
		return new JAXBElement<CreateDirectoryDirectoryServiceInterfaceResponseType>(
				_CreateDirectoryDirectoryServiceInterfaceResponse_QNAME,
				CreateDirectoryDirectoryServiceInterfaceResponseType.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link CacheItemNameListType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link CacheItemNameListType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "cacheItemNameList")
	public JAXBElement<CacheItemNameListType> createCacheItemNameList(
			CacheItemNameListType value) {
		// Wraps CacheItemNameListType under cacheItemNameList. Single names go through
		// createCacheItemName.
		return new JAXBElement<CacheItemNameListType>(_CacheItemNameList_QNAME,
				CacheItemNameListType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link DeleteWithNoFilterDirectoryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link DeleteWithNoFilterDirectoryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "deleteWithNoFilterDirectoryServiceInterfaceRequest")
	public JAXBElement<DeleteWithNoFilterDirectoryServiceInterfaceRequestType> createDeleteWithNoFilterDirectoryServiceInterfaceRequest(
			DeleteWithNoFilterDirectoryServiceInterfaceRequestType value) {
		return new JAXBElement<DeleteWithNoFilterDirectoryServiceInterfaceRequestType>(
				_DeleteWithNoFilterDirectoryServiceInterfaceRequest_QNAME,
				DeleteWithNoFilterDirectoryServiceInterfaceRequestType.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "reposName")
	public JAXBElement<String> createReposName(String value) {
		// reposName wraps a String. Confusing it with createRepositoryName still compiles but
		// writes a different element.
		return new JAXBElement<String>(_ReposName_QNAME, String.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetAttributeCacheItemServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetAttributeCacheItemServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getAttributeCacheItemServiceInterfaceRequest")
	public JAXBElement<GetAttributeCacheItemServiceInterfaceRequestType> createGetAttributeCacheItemServiceInterfaceRequest(
			GetAttributeCacheItemServiceInterfaceRequestType value) {
		return new JAXBElement<GetAttributeCacheItemServiceInterfaceRequestType>(
				_GetAttributeCacheItemServiceInterfaceRequest_QNAME,
				GetAttributeCacheItemServiceInterfaceRequestType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "newName")
	public JAXBElement<String> createNewName(String value) {
		return new JAXBElement<String>(_NewName_QNAME, String.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link Object }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link Object }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "attrValue")
	public JAXBElement<Object> createAttrValue(Object value) {
		// attrValue is declared as Object, so its value may be of any class the JAXBContext knows.
		// Because the runtime class differs from the declared Object, the marshaller records it
		// with xsi:type, and an unmarshaller needs that class in its own context to rebuild the
		// value.
		return new JAXBElement<Object>(_AttrValue_QNAME, Object.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetEntryDirectoryServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetEntryDirectoryServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getEntryDirectoryServiceInterfaceResponse")
	public JAXBElement<GetEntryDirectoryServiceInterfaceResponseType> createGetEntryDirectoryServiceInterfaceResponse(
			GetEntryDirectoryServiceInterfaceResponseType value) {
		return new JAXBElement<GetEntryDirectoryServiceInterfaceResponseType>(
				_GetEntryDirectoryServiceInterfaceResponse_QNAME,
				GetEntryDirectoryServiceInterfaceResponseType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetDirectoryRepositoryServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetDirectoryRepositoryServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getDirectoryRepositoryServiceInterfaceResponse")
	public JAXBElement<GetDirectoryRepositoryServiceInterfaceResponseType> createGetDirectoryRepositoryServiceInterfaceResponse(
			GetDirectoryRepositoryServiceInterfaceResponseType value) {
		return new JAXBElement<GetDirectoryRepositoryServiceInterfaceResponseType>(
				_GetDirectoryRepositoryServiceInterfaceResponse_QNAME,
				GetDirectoryRepositoryServiceInterfaceResponseType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetDirectoryFromNameRepositoryServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetDirectoryFromNameRepositoryServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getDirectoryFromNameRepositoryServiceInterfaceResponse")
	public JAXBElement<GetDirectoryFromNameRepositoryServiceInterfaceResponseType> createGetDirectoryFromNameRepositoryServiceInterfaceResponse(
			GetDirectoryFromNameRepositoryServiceInterfaceResponseType value) {
		return new JAXBElement<GetDirectoryFromNameRepositoryServiceInterfaceResponseType>(
				_GetDirectoryFromNameRepositoryServiceInterfaceResponse_QNAME,
				GetDirectoryFromNameRepositoryServiceInterfaceResponseType.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "cacheItemName")
	public JAXBElement<String> createCacheItemName(String value) {
		return new JAXBElement<String>(_CacheItemName_QNAME, String.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link CloseRepositoryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link CloseRepositoryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "closeRepositoryServiceInterfaceRequest")
	public JAXBElement<CloseRepositoryServiceInterfaceRequestType> createCloseRepositoryServiceInterfaceRequest(
			CloseRepositoryServiceInterfaceRequestType value) {
		return new JAXBElement<CloseRepositoryServiceInterfaceRequestType>(
				_CloseRepositoryServiceInterfaceRequest_QNAME,
				CloseRepositoryServiceInterfaceRequestType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ExceptionType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link ExceptionType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "RepositoryIllegalNameException")
	public JAXBElement<ExceptionType> createRepositoryIllegalNameException(
			ExceptionType value) {
		// RepositoryIllegalNameException wraps ExceptionType. Its counterpart for duplicates is
		// createRepositoryDuplicateNameException.
		return new JAXBElement<ExceptionType>(
				_RepositoryIllegalNameException_QNAME, ExceptionType.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ListCachesCacheSetServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link ListCachesCacheSetServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "listCachesCacheSetServiceInterfaceRequest")
	public JAXBElement<ListCachesCacheSetServiceInterfaceRequestType> createListCachesCacheSetServiceInterfaceRequest(
			ListCachesCacheSetServiceInterfaceRequestType value) {
		return new JAXBElement<ListCachesCacheSetServiceInterfaceRequestType>(
				_ListCachesCacheSetServiceInterfaceRequest_QNAME,
				ListCachesCacheSetServiceInterfaceRequestType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link DeleteContentEntryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link DeleteContentEntryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "deleteContentEntryServiceInterfaceRequest")
	public JAXBElement<DeleteContentEntryServiceInterfaceRequestType> createDeleteContentEntryServiceInterfaceRequest(
			DeleteContentEntryServiceInterfaceRequestType value) {
		return new JAXBElement<DeleteContentEntryServiceInterfaceRequestType>(
				_DeleteContentEntryServiceInterfaceRequest_QNAME,
				DeleteContentEntryServiceInterfaceRequestType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link PingDAVServerUtilServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link PingDAVServerUtilServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "pingDAVServerUtilServiceInterfaceRequest")
	public JAXBElement<PingDAVServerUtilServiceInterfaceRequestType> createPingDAVServerUtilServiceInterfaceRequest(
			PingDAVServerUtilServiceInterfaceRequestType value) {
		return new JAXBElement<PingDAVServerUtilServiceInterfaceRequestType>(
				_PingDAVServerUtilServiceInterfaceRequest_QNAME,
				PingDAVServerUtilServiceInterfaceRequestType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link SetContentEntryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link SetContentEntryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "setContentEntryServiceInterfaceRequest")
	public JAXBElement<SetContentEntryServiceInterfaceRequestType> createSetContentEntryServiceInterfaceRequest(
			SetContentEntryServiceInterfaceRequestType value) {
		return new JAXBElement<SetContentEntryServiceInterfaceRequestType>(
				_SetContentEntryServiceInterfaceRequest_QNAME,
				SetContentEntryServiceInterfaceRequestType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link RenameToEntryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link RenameToEntryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "renameToEntryServiceInterfaceRequest")
	public JAXBElement<RenameToEntryServiceInterfaceRequestType> createRenameToEntryServiceInterfaceRequest(
			RenameToEntryServiceInterfaceRequestType value) {
		return new JAXBElement<RenameToEntryServiceInterfaceRequestType>(
				_RenameToEntryServiceInterfaceRequest_QNAME,
				RenameToEntryServiceInterfaceRequestType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "entryName")
	public JAXBElement<String> createEntryName(String value) {
		return new JAXBElement<String>(_EntryName_QNAME, String.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ExistsCacheItemCacheServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link ExistsCacheItemCacheServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "existsCacheItemCacheServiceInterfaceResponse")
	public JAXBElement<ExistsCacheItemCacheServiceInterfaceResponseType> createExistsCacheItemCacheServiceInterfaceResponse(
			ExistsCacheItemCacheServiceInterfaceResponseType value) {
		return new JAXBElement<ExistsCacheItemCacheServiceInterfaceResponseType>(
				_ExistsCacheItemCacheServiceInterfaceResponse_QNAME,
				ExistsCacheItemCacheServiceInterfaceResponseType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link IsDirectoryDirectoryServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link IsDirectoryDirectoryServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "isDirectoryDirectoryServiceInterfaceResponse")
	public JAXBElement<IsDirectoryDirectoryServiceInterfaceResponseType> createIsDirectoryDirectoryServiceInterfaceResponse(
			IsDirectoryDirectoryServiceInterfaceResponseType value) {
		return new JAXBElement<IsDirectoryDirectoryServiceInterfaceResponseType>(
				_IsDirectoryDirectoryServiceInterfaceResponse_QNAME,
				IsDirectoryDirectoryServiceInterfaceResponseType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetCacheStatusRepositoryFactoryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetCacheStatusRepositoryFactoryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getCacheStatusRepositoryFactoryServiceInterfaceRequest")
	public JAXBElement<GetCacheStatusRepositoryFactoryServiceInterfaceRequestType> createGetCacheStatusRepositoryFactoryServiceInterfaceRequest(
			GetCacheStatusRepositoryFactoryServiceInterfaceRequestType value) {
		return new JAXBElement<GetCacheStatusRepositoryFactoryServiceInterfaceRequestType>(
				_GetCacheStatusRepositoryFactoryServiceInterfaceRequest_QNAME,
				GetCacheStatusRepositoryFactoryServiceInterfaceRequestType.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ReposNameListType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link ReposNameListType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "reposNameList")
	public JAXBElement<ReposNameListType> createReposNameList(
			ReposNameListType value) {
		// Wraps ReposNameListType under reposNameList. Single names go through createReposName.
		return new JAXBElement<ReposNameListType>(_ReposNameList_QNAME,
				ReposNameListType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link HasReportRepositoryServiceRepositoryServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link HasReportRepositoryServiceRepositoryServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "hasReportRepositoryServiceRepositoryServiceInterfaceResponse")
	public JAXBElement<HasReportRepositoryServiceRepositoryServiceInterfaceResponseType> createHasReportRepositoryServiceRepositoryServiceInterfaceResponse(
			HasReportRepositoryServiceRepositoryServiceInterfaceResponseType value) {
		return new JAXBElement<HasReportRepositoryServiceRepositoryServiceInterfaceResponseType>(
				_HasReportRepositoryServiceRepositoryServiceInterfaceResponse_QNAME,
				HasReportRepositoryServiceRepositoryServiceInterfaceResponseType.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ExceptionType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link ExceptionType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "RepositoryNotFoundException")
	public JAXBElement<ExceptionType> createRepositoryNotFoundException(
			ExceptionType value) {
		// RepositoryNotFoundException wraps ExceptionType. Keep it apart from
		// createContentNameNotFoundException, which wraps the same type.
		return new JAXBElement<ExceptionType>(
				_RepositoryNotFoundException_QNAME, ExceptionType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetParentEntryEntryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetParentEntryEntryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getParentEntryEntryServiceInterfaceRequest")
	public JAXBElement<GetParentEntryEntryServiceInterfaceRequestType> createGetParentEntryEntryServiceInterfaceRequest(
			GetParentEntryEntryServiceInterfaceRequestType value) {
		return new JAXBElement<GetParentEntryEntryServiceInterfaceRequestType>(
				_GetParentEntryEntryServiceInterfaceRequest_QNAME,
				GetParentEntryEntryServiceInterfaceRequestType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "cacheStatus")
	public JAXBElement<String> createCacheStatus(String value) {
		// cacheStatus wraps a String supplied by the caller. Nothing here checks its content.
		return new JAXBElement<String>(_CacheStatus_QNAME, String.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ExistsProjectContentServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link ExistsProjectContentServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "existsProjectContentServiceInterfaceRequest")
	public JAXBElement<ExistsProjectContentServiceInterfaceRequestType> createExistsProjectContentServiceInterfaceRequest(
			ExistsProjectContentServiceInterfaceRequestType value) {
		return new JAXBElement<ExistsProjectContentServiceInterfaceRequestType>(
				_ExistsProjectContentServiceInterfaceRequest_QNAME,
				ExistsProjectContentServiceInterfaceRequestType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "attrName")
	public JAXBElement<String> createAttrName(String value) {
		return new JAXBElement<String>(_AttrName_QNAME, String.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "moveToDirPathUrl")
	public JAXBElement<String> createMoveToDirPathUrl(String value) {
		return new JAXBElement<String>(_MoveToDirPathUrl_QNAME, String.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetAttributeEntryServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetAttributeEntryServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getAttributeEntryServiceInterfaceResponse")
	public JAXBElement<GetAttributeEntryServiceInterfaceResponseType> createGetAttributeEntryServiceInterfaceResponse(
			GetAttributeEntryServiceInterfaceResponseType value) {
		return new JAXBElement<GetAttributeEntryServiceInterfaceResponseType>(
				_GetAttributeEntryServiceInterfaceResponse_QNAME,
				GetAttributeEntryServiceInterfaceResponseType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetHomeDirectoryRepositoryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetHomeDirectoryRepositoryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getHomeDirectoryRepositoryServiceInterfaceRequest")
	public JAXBElement<GetHomeDirectoryRepositoryServiceInterfaceRequestType> createGetHomeDirectoryRepositoryServiceInterfaceRequest(
			GetHomeDirectoryRepositoryServiceInterfaceRequestType value) {
		return new JAXBElement<GetHomeDirectoryRepositoryServiceInterfaceRequestType>(
				_GetHomeDirectoryRepositoryServiceInterfaceRequest_QNAME,
				GetHomeDirectoryRepositoryServiceInterfaceRequestType.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetNameEntryServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetNameEntryServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getNameEntryServiceInterfaceResponse")
	public JAXBElement<GetNameEntryServiceInterfaceResponseType> createGetNameEntryServiceInterfaceResponse(
			GetNameEntryServiceInterfaceResponseType value) {
		return new JAXBElement<GetNameEntryServiceInterfaceResponseType>(
				_GetNameEntryServiceInterfaceResponse_QNAME,
				GetNameEntryServiceInterfaceResponseType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetSizeOfContentsCacheItemServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetSizeOfContentsCacheItemServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getSizeOfContentsCacheItemServiceInterfaceRequest")
	public JAXBElement<GetSizeOfContentsCacheItemServiceInterfaceRequestType> createGetSizeOfContentsCacheItemServiceInterfaceRequest(
			GetSizeOfContentsCacheItemServiceInterfaceRequestType value) {
		return new JAXBElement<GetSizeOfContentsCacheItemServiceInterfaceRequestType>(
				_GetSizeOfContentsCacheItemServiceInterfaceRequest_QNAME,
				GetSizeOfContentsCacheItemServiceInterfaceRequestType.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link SetAttributeEntryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link SetAttributeEntryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "setAttributeEntryServiceInterfaceRequest")
	public JAXBElement<SetAttributeEntryServiceInterfaceRequestType> createSetAttributeEntryServiceInterfaceRequest(
			SetAttributeEntryServiceInterfaceRequestType value) {
		return new JAXBElement<SetAttributeEntryServiceInterfaceRequestType>(
				_SetAttributeEntryServiceInterfaceRequest_QNAME,
				SetAttributeEntryServiceInterfaceRequestType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link EnsureRepositoryContentExistsRepositoryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link EnsureRepositoryContentExistsRepositoryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "ensureRepositoryContentExistsRepositoryServiceInterfaceRequest")
	public JAXBElement<EnsureRepositoryContentExistsRepositoryServiceInterfaceRequestType> createEnsureRepositoryContentExistsRepositoryServiceInterfaceRequest(
			EnsureRepositoryContentExistsRepositoryServiceInterfaceRequestType value) {
		return new JAXBElement<EnsureRepositoryContentExistsRepositoryServiceInterfaceRequestType>(
				_EnsureRepositoryContentExistsRepositoryServiceInterfaceRequest_QNAME,
				EnsureRepositoryContentExistsRepositoryServiceInterfaceRequestType.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetSizeOfContentEntryServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetSizeOfContentEntryServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getSizeOfContentEntryServiceInterfaceResponse")
	public JAXBElement<GetSizeOfContentEntryServiceInterfaceResponseType> createGetSizeOfContentEntryServiceInterfaceResponse(
			GetSizeOfContentEntryServiceInterfaceResponseType value) {
		return new JAXBElement<GetSizeOfContentEntryServiceInterfaceResponseType>(
				_GetSizeOfContentEntryServiceInterfaceResponse_QNAME,
				GetSizeOfContentEntryServiceInterfaceResponseType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetDirectoryDirectoryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetDirectoryDirectoryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getDirectoryDirectoryServiceInterfaceRequest")
	public JAXBElement<GetDirectoryDirectoryServiceInterfaceRequestType> createGetDirectoryDirectoryServiceInterfaceRequest(
			GetDirectoryDirectoryServiceInterfaceRequestType value) {
		return new JAXBElement<GetDirectoryDirectoryServiceInterfaceRequestType>(
				_GetDirectoryDirectoryServiceInterfaceRequest_QNAME,
				GetDirectoryDirectoryServiceInterfaceRequestType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetDirectoryFromNameRepositoryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetDirectoryFromNameRepositoryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getDirectoryFromNameRepositoryServiceInterfaceRequest")
	public JAXBElement<GetDirectoryFromNameRepositoryServiceInterfaceRequestType> createGetDirectoryFromNameRepositoryServiceInterfaceRequest(
			GetDirectoryFromNameRepositoryServiceInterfaceRequestType value) {
		return new JAXBElement<GetDirectoryFromNameRepositoryServiceInterfaceRequestType>(
				_GetDirectoryFromNameRepositoryServiceInterfaceRequest_QNAME,
				GetDirectoryFromNameRepositoryServiceInterfaceRequestType.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link RenameToProjectContentServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link RenameToProjectContentServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "renameToProjectContentServiceInterfaceRequest")
	public JAXBElement<RenameToProjectContentServiceInterfaceRequestType> createRenameToProjectContentServiceInterfaceRequest(
			RenameToProjectContentServiceInterfaceRequestType value) {
		return new JAXBElement<RenameToProjectContentServiceInterfaceRequestType>(
				_RenameToProjectContentServiceInterfaceRequest_QNAME,
				RenameToProjectContentServiceInterfaceRequestType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ExceptionType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link ExceptionType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "ContentNameNotFoundException")
	public JAXBElement<ExceptionType> createContentNameNotFoundException(
			ExceptionType value) {
		// ContentNameNotFoundException wraps ExceptionType and differs from
		// RepositoryNotFoundException only in its QName.
		return new JAXBElement<ExceptionType>(
				_ContentNameNotFoundException_QNAME, ExceptionType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetDirectoryDirectoryServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetDirectoryDirectoryServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getDirectoryDirectoryServiceInterfaceResponse")
	public JAXBElement<GetDirectoryDirectoryServiceInterfaceResponseType> createGetDirectoryDirectoryServiceInterfaceResponse(
			GetDirectoryDirectoryServiceInterfaceResponseType value) {
		return new JAXBElement<GetDirectoryDirectoryServiceInterfaceResponseType>(
				_GetDirectoryDirectoryServiceInterfaceResponse_QNAME,
				GetDirectoryDirectoryServiceInterfaceResponseType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetRepositoryIdRepositoryServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetRepositoryIdRepositoryServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getRepositoryIdRepositoryServiceInterfaceResponse")
	public JAXBElement<GetRepositoryIdRepositoryServiceInterfaceResponseType> createGetRepositoryIdRepositoryServiceInterfaceResponse(
			GetRepositoryIdRepositoryServiceInterfaceResponseType value) {
		return new JAXBElement<GetRepositoryIdRepositoryServiceInterfaceResponseType>(
				_GetRepositoryIdRepositoryServiceInterfaceResponse_QNAME,
				GetRepositoryIdRepositoryServiceInterfaceResponseType.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link IsEmptyEntryServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link IsEmptyEntryServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "isEmptyEntryServiceInterfaceResponse")
	public JAXBElement<IsEmptyEntryServiceInterfaceResponseType> createIsEmptyEntryServiceInterfaceResponse(
			IsEmptyEntryServiceInterfaceResponseType value) {
		return new JAXBElement<IsEmptyEntryServiceInterfaceResponseType>(
				_IsEmptyEntryServiceInterfaceResponse_QNAME,
				IsEmptyEntryServiceInterfaceResponseType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link UserIdType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link UserIdType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "UserId")
	public JAXBElement<UserIdType> createUserId(UserIdType value) {
		// Wraps UserIdType under the capitalised UserId name. An incoming lower-case userId
		// element would not unmarshal through this declaration.
		return new JAXBElement<UserIdType>(_UserId_QNAME, UserIdType.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetContentCacheItemServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetContentCacheItemServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getContentCacheItemServiceInterfaceRequest")
	public JAXBElement<GetContentCacheItemServiceInterfaceRequestType> createGetContentCacheItemServiceInterfaceRequest(
			GetContentCacheItemServiceInterfaceRequestType value) {
		return new JAXBElement<GetContentCacheItemServiceInterfaceRequestType>(
				_GetContentCacheItemServiceInterfaceRequest_QNAME,
				GetContentCacheItemServiceInterfaceRequestType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ExistsProjectContentServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link ExistsProjectContentServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "existsProjectContentServiceInterfaceResponse")
	public JAXBElement<ExistsProjectContentServiceInterfaceResponseType> createExistsProjectContentServiceInterfaceResponse(
			ExistsProjectContentServiceInterfaceResponseType value) {
		return new JAXBElement<ExistsProjectContentServiceInterfaceResponseType>(
				_ExistsProjectContentServiceInterfaceResponse_QNAME,
				ExistsProjectContentServiceInterfaceResponseType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link RenameToEntryServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link RenameToEntryServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "renameToEntryServiceInterfaceResponse")
	public JAXBElement<RenameToEntryServiceInterfaceResponseType> createRenameToEntryServiceInterfaceResponse(
			RenameToEntryServiceInterfaceResponseType value) {
		return new JAXBElement<RenameToEntryServiceInterfaceResponseType>(
				_RenameToEntryServiceInterfaceResponse_QNAME,
				RenameToEntryServiceInterfaceResponseType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link ExceptionType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link ExceptionType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "RepositoryLockedException")
	public JAXBElement<ExceptionType> createRepositoryLockedException(
			ExceptionType value) {
		// RepositoryLockedException wraps ExceptionType. Like the other faults, it is identified
		// only by its QName.
		return new JAXBElement<ExceptionType>(_RepositoryLockedException_QNAME,
				ExceptionType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link AttributeEntryType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link AttributeEntryType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "attributeEntry")
	public JAXBElement<AttributeEntryType> createAttributeEntry(
			AttributeEntryType value) {
		// Wraps AttributeEntryType under attributeEntry, the single-entry counterpart of
		// createAttributes.
		return new JAXBElement<AttributeEntryType>(_AttributeEntry_QNAME,
				AttributeEntryType.class, null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link Boolean }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "projectExists")
	public JAXBElement<Boolean> createProjectExists(Boolean value) {
		// projectExists carries a Boolean. Null yields a nil element rather than false.
		return new JAXBElement<Boolean>(_ProjectExists_QNAME, Boolean.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetAttributeCacheItemServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetAttributeCacheItemServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getAttributeCacheItemServiceInterfaceResponse")
	public JAXBElement<GetAttributeCacheItemServiceInterfaceResponseType> createGetAttributeCacheItemServiceInterfaceResponse(
			GetAttributeCacheItemServiceInterfaceResponseType value) {
		return new JAXBElement<GetAttributeCacheItemServiceInterfaceResponseType>(
				_GetAttributeCacheItemServiceInterfaceResponse_QNAME,
				GetAttributeCacheItemServiceInterfaceResponseType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link RenameToDirectoryServiceInterfaceResponseType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link RenameToDirectoryServiceInterfaceResponseType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "renameToDirectoryServiceInterfaceResponse")
	public JAXBElement<RenameToDirectoryServiceInterfaceResponseType> createRenameToDirectoryServiceInterfaceResponse(
			RenameToDirectoryServiceInterfaceResponseType value) {
		return new JAXBElement<RenameToDirectoryServiceInterfaceResponseType>(
				_RenameToDirectoryServiceInterfaceResponse_QNAME,
				RenameToDirectoryServiceInterfaceResponseType.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "projectPathUrl")
	public JAXBElement<String> createProjectPathUrl(String value) {
		return new JAXBElement<String>(_ProjectPathUrl_QNAME, String.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "Message")
	public JAXBElement<String> createMessage(String value) {
		// Message wraps a String, not an ExceptionType, even though it sits among the
		// fault-related names.
		return new JAXBElement<String>(_Message_QNAME, String.class, null,
				value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link GetReportRepositoriesRepositoryFactoryServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link GetReportRepositoriesRepositoryFactoryServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "getReportRepositoriesRepositoryFactoryServiceInterfaceRequest")
	public JAXBElement<GetReportRepositoriesRepositoryFactoryServiceInterfaceRequestType> createGetReportRepositoriesRepositoryFactoryServiceInterfaceRequest(
			GetReportRepositoriesRepositoryFactoryServiceInterfaceRequestType value) {
		return new JAXBElement<GetReportRepositoriesRepositoryFactoryServiceInterfaceRequestType>(
				_GetReportRepositoriesRepositoryFactoryServiceInterfaceRequest_QNAME,
				GetReportRepositoriesRepositoryFactoryServiceInterfaceRequestType.class,
				null, value);
	}

	/**
	 * Create an instance of
	 * {@link JAXBElement }{@code <}{@link CreateCacheItemCacheServiceInterfaceRequestType }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link CreateCacheItemCacheServiceInterfaceRequestType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/reportrepository-9.2", name = "createCacheItemCacheServiceInterfaceRequest")
	public JAXBElement<CreateCacheItemCacheServiceInterfaceRequestType> createCreateCacheItemCacheServiceInterfaceRequest(
			CreateCacheItemCacheServiceInterfaceRequestType value) {
		return new JAXBElement<CreateCacheItemCacheServiceInterfaceRequestType>(
				_CreateCacheItemCacheServiceInterfaceRequest_QNAME,
				CreateCacheItemCacheServiceInterfaceRequestType.class, null,
				value);
	}

}
